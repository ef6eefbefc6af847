/*
 * Builds the screen where a cashier types a new PIN, combining dependency injection, view-state
 * observation and live validation on one entry field. In init, injection runs before viewModel is
 * first read in the with block. Edits to pinEntryEditText go to a PinTextWatcher that holds five
 * rules and a PinSetupValidationListener built on this activity. showWarning clears the field and
 * shows a warning under it.
 */
package id.dana.food.cashierapp.pin.presentation

import app.ui.base.BaseViewBindingActivity
import app.di3.CashierDataComponentAccessor
import app.di.CoreComponentLocator
import databinding.PinSetupBinding
import util.show
import id.dana.food.cashierapp.ralreRio.presentation.ViewStateObserver
import id.dana.kasir.R
import ui.loading.LoadingDialog
import pin.LengthRule
import pin.PinSetupValidationListener
import pin.RepeatRule
import presenter.presenters
import app.result.ResultAction
import rules.PinFormatRule
import rules.PinRepeatCheckRule
import rules.PinSequenceRule
import watcher.PinTextWatcher

class PinSetupActivity : BaseViewBindingActivity<PinSetupBinding>() {

    /**
     * viewModel delegates to this Lazy, so the presenter is only resolved when init first reads
     * it.
     */
    val viewModelLazy = presenters<ResultAction>()
    private val viewModel by viewModelLazy
    /**
     * Kept as a Lazy, so the LoadingDialog is created only when its value is first read.
     */
    val presenter = lazy { LoadingDialog(this) }

    override fun createBinding(): PinSetupBinding {
        return PinSetupBinding.inflate(layoutInflater)
    }

    override fun init() {
        injector<CashierComponent>()
            .flowPayQRComponentBuilder()
            .cashierDataComponent(CashierDataComponentAccessor.get(this))
            .coreComponent(CoreComponentLocator.getCoreComponent(this))
            .build()
            .inject(this)
        with(viewModel) {
            // The observer is tied to this activity as lifecycle owner, so it stops getting
            // updates once the activity is destroyed.
            liveData.observe(this@PinSetupActivity, ViewStateObserver(this@PinSetupActivity, 2))
        }

        binding.pinEntryEditText.run {
            // Focus goes to the entry field so typing can start at once.
            requestFocus()
            // Validate the pin against these rules while it is typed
            val rules = arrayListOf(
                PinFormatRule(),
                PinRepeatCheckRule(),
                PinSequenceRule(),
                LengthRule(this@PinSetupActivity),
                RepeatRule(this@PinSetupActivity)
            )
            val listener = PinSetupValidationListener(this@PinSetupActivity)
            if (rules.size > 0) {
                // The list always holds five rules here, so the watcher is always attached, with
                // the rules in this order and one shared listener.
                addTextChangedListener(PinTextWatcher(rules, listener))
            }
        }
        binding.btnPinToggle.setOnClickListener {
            binding.pinEntryEditText.togglePin()
        }
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.create_pin_toolbar_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    fun showWarning(warning: String) {
        // The typed PIN is wiped before the warning appears, so entry starts over; nothing here
        // hides tvWarning again once shown.
        binding.pinEntryEditText.setText("")
        binding.tvWarning.show()
        binding.tvWarning.text = warning
    }
}
