/*
 * Callable with no arguments that opens PinSetupActivity from the home page, usable wherever a ()
 * -> Unit callback is expected.
 */
package app.home.presenter

import android.content.Intent
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.pin.presentation.PinSetupActivity

class PinSetupLauncher(private val homePage: HomePageActivity) : Function0<Unit> {

    override operator fun invoke() {
        Intent(homePage, PinSetupActivity::class.java).let { intent ->
            homePage.startActivity(intent)
        }
    }
}
