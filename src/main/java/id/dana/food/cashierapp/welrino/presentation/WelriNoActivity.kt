/*
 * Shows a menu screen with two buttons, create payment and cancel payment, each given its own
 * click listener constructed with this activity. This screen has no presenter and no observed
 * state.
 */
package id.dana.food.cashierapp.welrino.presentation

import app.clicklistener.ClickHandler
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.baseui.BaseActivity
import id.dana.kasir.R
import app.ui.listeners.ClickDispatcher

class WelriNoActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_otc_cashout

    /**
     * Both buttons are required by the layout; if either id is missing, `findViewById` returns
     * null and the listener call fails.
     */
    override fun init() {
        findViewById<DanaButtonPrimaryView>(R.id.btn_create_payment).setOnClickListener(
            ClickHandler(this, 4)
        )
        findViewById<DanaButtonPrimaryView>(R.id.btn_cancel_payment).setOnClickListener(
            ClickDispatcher(this, 2)
        )

    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.otc_cashout_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
        setRightButtonIcon(R.drawable.ic_info_white)
    }

}
