/*
 * Implements the dialog's button callback as a function type, so an instance can be passed
 * wherever a (MaterialDialog) -> Unit is expected.
 */
package permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The rationale dialog's positive button: opens this app's page in the system settings, where
 * the user can grant the permission that was refused for good.
 */
class PositiveClickListener : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // The window context both starts the activity and supplies packageName for the package:
        // URI that picks this app's settings page.
        val context = dialog.windowContext
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
