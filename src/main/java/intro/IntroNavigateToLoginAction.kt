/*
 * Zero-argument callback that opens the login screen from the introduction screen.
 */
package intro

import android.content.Intent
import id.dana.food.cashierapp.introduction.IntroductionActivity
import id.dana.food.cashierapp.login.presentation.LoginActivity

class IntroNavigateToLoginAction(
    private val activity: IntroductionActivity
) : () -> Unit {

    override operator fun invoke() {
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent)
        // Finishing after starting login removes the introduction screen, so Back does not return
        // to it.
        activity.finish()
    }
}
