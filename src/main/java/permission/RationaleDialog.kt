/*
 * Shows a MaterialDialog with the permission title, message and icon, using an activity and a
 * permission array set on RationaleDialogBuilder. Both builder fields are lateinit, so
 * constructing the dialog before setting them throws, and an empty permissions array fails at
 * index 0. Only the first permission is kept, for the caller's rationale check.
 */
package permission

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import id.dana.kasir.R

class RationaleDialog(rationaleDialogBuilder: RationaleDialogBuilder) {
    class RationaleDialogBuilder {
        lateinit var activity: Activity
        lateinit var permissions: Array<String>
    }

    val activity: Activity? = rationaleDialogBuilder.activity
    val permission: String = rationaleDialogBuilder.permissions[0]

    // called only when all requested permissions were denied
    fun showRationale(positiveText: String) {
        if (activity != null) {
            val context = activity as Context
            val title = context.getString(R.string.permission_title)
            val message = context.getString(R.string.permission_message)
            MaterialDialog(context).show {
                    title(text = title)
                    message(text = message)
                    icon(R.drawable.dana_logo_blue)
                    // The caller's text labels the single button, whose clicks go to
                    // PositiveClickListener.
                    positiveButton(text = positiveText, click = PositiveClickListener())
                    getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(context, R.color.azure))
            }
        }
    }
}
