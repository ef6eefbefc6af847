/*
 * Drives the rejection sheet's time-left label from countdown callbacks: each tick shows
 * auto-accept or auto-cancel wording, and on finish the label is hidden unless a reason was
 * chosen, in which case the rejection is submitted instead.
 */
package order.rejection

import android.view.View
import android.widget.TextView
import id.dana.kasir.R
import util.common.OrderCountdown

class AutoCancelTimerListener(
    private val autoAcceptConfiguration: String?,
    private val fragment: OrderRejectionFragment
) : OrderCountdown.CountdownCallback {
    override fun onTick(timeLeft: String, hasAdded: Boolean) {
        // toBoolean is true only for "true" in any letter case, so null or any other value shows
        // the auto-cancel wording.
        if (autoAcceptConfiguration != null && autoAcceptConfiguration.toBoolean()) {
            fragment.view?.findViewById<TextView>(R.id.tvTimeLeft)?.text =
                String.format(fragment.getString(R.string.auto_accept_within), timeLeft)
        } else {
            fragment.view?.findViewById<TextView>(R.id.tvTimeLeft)?.text =
                String.format(fragment.getString(R.string.auto_cancel_within), timeLeft)
        }
    }

    override fun onFinish() {
        if (fragment.selectedReason.isNullOrEmpty()) {
            fragment.view?.findViewById<TextView>(R.id.tvTimeLeft)?.visibility =
                View.INVISIBLE
        } else {
            fragment.confirmRejection()
        }
    }
}
