/*
 * Asks for dark status-bar icons on API 30 and above; older versions are left unchanged.
 */
package androidx.fragment.app

import android.os.Build
import android.view.Window
import android.view.WindowInsetsController

/**
 * From Android 11 the light-status-bar flag of the decor view is not enough on its own: the
 * window's insets controller gets the same appearance.
 */
object StatusBarHelper {
    @JvmStatic
    fun update(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Mask and value are both the light flag, so only that bit is set; when the controller
            // is null nothing happens.
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        }
    }
}
