/*
 * Calls the adapter's onReorderTouch with the holder on each ACTION_DOWN, and returns false so the
 * touch is never consumed and still reaches other handlers.
 */
package app.defaultamount.ui

import android.view.MotionEvent
import android.view.View

class HolderTouchListener(
    private val adapter: DefaultAmountAdapter,
    private val holder: DefaultAmountAdapter.DefaultAmountViewHolder
) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            adapter.onReorderTouch?.invoke(holder)
        }
        return false
    }
}
