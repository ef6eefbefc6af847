/*
 * Exposes the given report list as a read-only List view of the same ArrayList.
 */
package permission

class PermissionReports(permissions: ArrayList<PermissionReport>) {
    val permissions: List<PermissionReport> = permissions
}
