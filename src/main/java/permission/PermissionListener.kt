/*
 * Three callbacks for permission outcomes: granted reports, a pending request, or denied reports.
 */
package permission

interface PermissionListener {
    fun onPermissionsGranted(reports: PermissionReports)
    fun onPermissionRequested(request: PermissionRequest)
    fun onPermissionsDenied(reports: ArrayList<PermissionReport>)
}
