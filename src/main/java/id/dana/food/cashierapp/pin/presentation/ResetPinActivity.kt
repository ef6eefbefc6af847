/*
 * Shows the reset-PIN screen from a fixed layout with a titled toolbar and a back arrow. init adds
 * no behaviour of its own.
 */
package id.dana.food.cashierapp.pin.presentation

import app.ui.common.ViewCachingActivity
import id.dana.kasir.R

class ResetPinActivity : ViewCachingActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_reset_pin

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.reset_pin))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    override fun init() {
    }
}
