/*
 * An RxJava Action that picks one of two account repository clears when it runs. pinEnabled is
 * fixed at construction, so the choice follows the flag as it was when the action was built, not
 * as it is when run.
 */
package pin

import app.auth.ClearAuth
import io.reactivex.functions.Action

/**
 * Logout clearing fed the stored user's PIN flag. With a PIN set, the account stays stored so the
 * next sign-in can be the PIN login, and only the session part (notification state) is cleared;
 * without one, everything (token, account, notification state) is wiped. Same split as the
 * session-expired handling, which keeps the account when one exists.
 */
class PinSettingAction(private val auth: ClearAuth, private val pinEnabled: Boolean) : Action {
    override fun run() {
        if (pinEnabled) auth.accountRepository.clearSession() else auth.accountRepository.clearAll()
    }
}
