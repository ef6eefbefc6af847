/*
 * Runs one of three UI jobs chosen by mode on its untyped target. Mode 1 sets a cancelled scan
 * result with a timeout extra. The final mode sizes a bottom sheet so that it opens at the full
 * display height.
 */
package app.payment.mapping

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.common.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class UiTask(
    val target: Any?,
    val mode: Int,
): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val service = target as androidx.room.b_2
                service.javaClass
                emptyList<String>()
                throw NullPointerException()
            }
            1 -> {
                val capture = target as com.journeyapps.barcodescanner.b_2
                capture.javaClass

                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.putExtra("TIMEOUT", true)
                capture.a.setResult(Activity.RESULT_CANCELED, intent)
                capture.a()

            }
            else -> {
                val fragment = target as BaseBottomSheetDialogFragment
                val expanded = BottomSheetBehavior.STATE_EXPANDED
                // The sheet's behavior sits on the layout params of the fragment view's parent, so
                // both the parent and its params must be present, and a null in either throws.
                val coordinatorParent = fragment.view!!.parent as View? ?: throw NullPointerException("null cannot be cast to non-null type android.view.View")
                val params = coordinatorParent.layoutParams as CoordinatorLayout.LayoutParams? ?: throw NullPointerException("null cannot be cast to non-null type androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams")
                val behavior = params.behavior as BottomSheetBehavior<View>?
                val point = Point()
                fragment.baseActivity.windowManager.defaultDisplay.getSize(point)
                // Peek height equals the display height in pixels, for example 2340 on a 1080x2340
                // screen, so the sheet shows in full when collapsed.
                behavior?.peekHeight = point.y
            }
        }

    }
}
