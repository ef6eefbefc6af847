/*
 * Describes one permission's outcome: whether it was granted and whether the denial is permanent.
 */
package permission

data class PermissionReport(
        val permission: String,
        val isGranted: Boolean,
        val deniedPermanently: Boolean
)
