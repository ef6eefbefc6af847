/*
 * Adjusts the login screen when the soft keyboard changes visibility. When it shows, the help
 * center turns on and the logo margins become 58 and 32; when it hides, the help center turns off
 * and the margins become 16 and 16.
 */
package app.login2

import id.dana.food.cashierapp.login.presentation.LoginActivity
import sharing.KeyboardUtil

class LoginActivityCallbacks(private val loginActivity: LoginActivity) : KeyboardUtil.KeyboardVisibilityListener {

    override fun onKeyboardHidden() {
        LoginActivity.setHelpCenterVisible(loginActivity, false)
        loginActivity.setLogoMargins(16, 16)
    }

    override fun onKeyboardShown() {
        LoginActivity.setHelpCenterVisible(loginActivity, true)
        loginActivity.setLogoMargins(58, 32)
    }

}
