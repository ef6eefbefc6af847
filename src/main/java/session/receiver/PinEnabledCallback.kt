/*
 * Ends the session-expired flow by dismissing the receiver's dialog and opening a login screen
 * from the receiver's stored context. It opens the PIN login screen when PIN is enabled and the
 * regular login screen otherwise.
 */
package session.receiver

import android.content.Intent
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.food.cashierapp.pinLogin.presentation.PinLoginActivity

class PinEnabledCallback(
    val sessionReceiver: SessionExpiredReceiver,
) : (Boolean) -> Unit {

    override fun invoke(pinEnabled: Boolean) {
        val d = sessionReceiver.dialog
        d.dismiss()

        val targetClass = if (pinEnabled) {
            PinLoginActivity::class.java
        } else {
            LoginActivity::class.java
        }

        val intent = Intent(sessionReceiver.context, targetClass)
        // New task, clearing the existing task
        intent.flags = 268468224
        sessionReceiver.context.startActivity(intent)
    }
}
