/*
 * Turns each ShopEventState from ForgetPinBottomSheetFragment's presenter into UI changes. Loading
 * locks the login button, and Ready opens the home page and finishes the host activity. Idle or
 * Error shows an error on the password field and unlocks the button. Null states are ignored.
 */
package app.pinlogin

import android.content.Intent
import androidx.lifecycle.Observer
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import shop.event.ShopEventState

class LoginViewStateObserver(val owner: ForgetPinBottomSheetFragment) : Observer<ShopEventState> {

    override fun onChanged(viewState: ShopEventState?) {
        if (viewState != null) {
            when (viewState) {
                ShopEventState.Loading -> owner.showLoading()
                ShopEventState.Ready -> {
                    owner.startActivity(Intent(owner.requireActivity(), HomePageActivity::class.java))
                    owner.requireActivity().finish()
                }
                // Idle is treated the same as Error, so a return to Idle also shows the error
                // message.
                ShopEventState.Idle, ShopEventState.Error -> {
                    owner.view?.findViewById<TextFieldView>(R.id.etPassword)?.setError(
                        owner.getString(R.string.error_message)
                    )
                    owner.view?.findViewById<ButtonProgressView>(R.id.btnLogin)?.setLoading(false)
                    owner.view?.findViewById<ButtonProgressView>(R.id.btnLogin)?.isClickable =
                        true
                }
            }
        }
    }
}
