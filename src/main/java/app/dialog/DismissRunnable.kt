/*
 * Runnable that dismisses the held dialog only if its Activity context is neither destroyed nor
 * finishing, or its non-Activity context is not null.
 */
package app.dialog

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog

class DismissRunnable(@JvmField val dialog: MaterialDialog) : Runnable {
    override fun run() {
        val context = dialog.context
        // Only dismiss while the hosting context is still usable
        val canDismiss = if (context is Activity) {
            !context.isDestroyed && !context.isFinishing
        } else {
            context != null
        }
        if (canDismiss) {
            dialog.dismiss()
        }
    }
}
