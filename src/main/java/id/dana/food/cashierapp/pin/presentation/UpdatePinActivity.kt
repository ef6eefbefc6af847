/*
 * Asks for the current PIN in an input view, then hands it to PinSetupActivity so that a new PIN
 * can be set.
 */
package id.dana.food.cashierapp.pin.presentation

import android.content.Intent
import app.ui.base.BaseViewBindingActivity
import databinding.PinUpdateBinding
import id.dana.kasir.R

class UpdatePinActivity : BaseViewBindingActivity<PinUpdateBinding>() {

    override fun createBinding(): PinUpdateBinding {
        return PinUpdateBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.inputView.run {
            setTitle(getString(R.string.update_pin_input_old_pin))
            // An entered PIN goes on as OLD-PIN-EX with USER_HAS_PIN set to true. finish() removes
            // this screen, so going back skips the old-PIN step.
            setCallBack { pin ->
                val intent = Intent(this@UpdatePinActivity, PinSetupActivity::class.java)
                intent.putExtra("USER_HAS_PIN", true)
                intent.putExtra("OLD-PIN-EX", pin)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.change_pin_toolbar_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }
}
