/*
 * Handles PIN results for PinLoginActivity. On success it opens the home page and finishes the
 * login activity. On a forgotten PIN it shows ForgetPinBottomSheetFragment, tagged with its class
 * name.
 */
package app.pinlogin

import android.content.Intent
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.pinLogin.presentation.PinLoginActivity

class InputPinListener(val activity: PinLoginActivity) : PinResultListener {
    override fun onSuccess() {
        activity.apply {
            startActivity(Intent(activity, HomePageActivity::class.java))
            finish()
        }
    }

    override fun onForgetPin() {
        ForgetPinBottomSheetFragment().show(activity.supportFragmentManager, "ForgetPinBottomSheetFragment")

    }
}
