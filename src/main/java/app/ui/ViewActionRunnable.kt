/*
 * Runs one deferred view action chosen by an integer kind, casting target to the type that kind
 * expects, so a mismatch throws ClassCastException when run.
 */
package app.ui

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewpager2.widget.ViewPager2
import id.dana.food.baseui.richview.PinEntryEditText
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.kasir.R

class ViewActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val v = target as ContentLoadingProgressBar
                v.visibility = View.GONE
            }
            1 -> {
                val v = target as PinEntryEditText
                // Clearing the cursor flag shows no change until invalidate forces a redraw.
                v.mShowCursor = false
                v.invalidate()
            }
            2 -> {
                val v = target as IntroductionView
                val vp = v.findCachedViewById(R.id.vp2Intro) as ViewPager2?
                vp?.adapter?.notifyDataSetChanged()
            }
            else -> {
                // Any kind other than 0 to 2 treats target as a no-argument function and discards
                // its result.
                val action = target as Function0<*>
                action.invoke()
            }
        }
    }
}
