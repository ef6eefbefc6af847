/*
 * Runs a password-change screen. init builds a presenter factory that supplies MerchantPresenter
 * from modules made from the core, util and cashier data components. It then observes the
 * presenter's liveData and asks it to load the merchant name. Each of the three password fields
 * gets its own PasswordWatcher, which rechecks all three lengths on every edit and switches the
 * submit button through enableSubmitButton or disableSubmitButton.
 */
package id.dana.food.cashierapp.changePassword.presentation

import android.text.Editable
import android.text.TextWatcher
import password.MerchantDataProvider
import app.clicklistener.ClickListenerAdapter
import app.ui.common.ViewCachingActivity
import di.component.UtilComponents
import app.di3.CashierDataComponentAccessor
import app.di.CoreComponentLocator
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.kasir.R
import merchant.MerchantPresenter
import password.PasswordMapperModule
import password.PasswordRepositoryModule
import password.PasswordUseCaseModule
import app.presentation.ViewStateObserver
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import dashboard3.ServiceFactory
import password.PasswordUpdateProvider
import java.util.Collections

class ChangePasswordActivity : ViewCachingActivity() {

    /**
     * Resolved lazily, so presenterFactory must be assigned in init before getViewModel is first
     * called; that is why the factory is built before the observe call.
     */
    private val viewModel = PresenterLazy(MerchantPresenter::class, { viewModelStore }, { presenterFactory })
    var passwordText = ""

    fun getViewModel(): MerchantPresenter = viewModel.value

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val utilComponent = UtilComponents.getUtilComponent(this)
        val dataComponent = CashierDataComponentAccessor.get(this)
        // The map holds a single entry keyed by MerchantPresenter's class, so this factory is set
        // up for that one presenter type.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                MerchantPresenter::class.java,
                ServiceFactory(
                    PasswordUpdateProvider(PasswordRepositoryModule(dataComponent), 4),
                    MerchantDataProvider.create(
                        PasswordUseCaseModule(utilComponent)
                    ),
                    PasswordMapperModule(coreComponent),
                    2
                ) as javax.inject.Provider<androidx.lifecycle.ViewModel>
            )
        )
        getViewModel().liveData.observe(this, ViewStateObserver(this, 0))
        findViewById<TextFieldView>(R.id.etPasswordOld)?.addTextWatcher(PasswordWatcher())
        findViewById<TextFieldView>(R.id.etPasswordNew)?.addTextWatcher(PasswordWatcher())
        findViewById<TextFieldView>(R.id.etPasswordConfirmation)?.addTextWatcher(PasswordWatcher())
        // Watchers only fire on text changes, so this call puts the button into a known disabled
        // state before anything is typed.
        disableSubmitButton()
        findViewById<ButtonProgressView>(R.id.btnChangePassword)?.setOnClickListener(
            ClickListenerAdapter(this, 3)
        )
        getViewModel().loadMerchantName()
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.change_password_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    override fun getLayoutResId() = R.layout.activity_change_password

    /**
     * Clears both clickability and the enabled look, so the button ignores taps and also looks
     * inactive. If the view is missing, the safe calls turn each step into a no-op.
     */
    fun disableSubmitButton() {
        with(findViewById<ButtonProgressView>(R.id.btnChangePassword)) {
            this?.isClickable = false
        }
        with(findViewById<ButtonProgressView>(R.id.btnChangePassword)) {
            this?.setEnable(false)
        }
    }

    /**
     * Besides re-enabling the button, this also turns off its loading state.
     */
    fun enableSubmitButton() {
        with(findViewById<ButtonProgressView>(R.id.btnChangePassword)) {
            this?.isClickable = true
        }
        with(findViewById<ButtonProgressView>(R.id.btnChangePassword)) {
            this?.setEnable(true)
        }
        with(findViewById<ButtonProgressView>(R.id.btnChangePassword)) {
            this?.setLoading(false)
        }
    }

    /**
     * One instance per field; every edit recomputes from all three fields, so the order in which
     * they are filled does not matter.
     */
    inner class PasswordWatcher : TextWatcher {
        override fun afterTextChanged(text: Editable?) {}
        override fun beforeTextChanged(
            text: CharSequence?,
            startPos: Int,
            count: Int,
            after: Int
        ) {
        }

        // The submit button is enabled only when all three fields hold at least 6 characters.
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // If a field is missing, the safe call gives null, and toString on null yields "null",
            // whose length of 4 keeps the button disabled.
            val oldPasswordEditLength = findViewById<TextFieldView>(R.id.etPasswordOld)?.getText().toString().length
            val newPasswordEditLength = findViewById<TextFieldView>(R.id.etPasswordNew)?.getText().toString().length
            val confirmationPasswordEditLength =
                findViewById<TextFieldView>(R.id.etPasswordConfirmation)?.getText().toString().length
            // Only lengths are compared, not whether new and confirmation match; for example
            // lengths 6, 7 and 5 disable the button, and 6, 6 and 6 enable it.
            if (oldPasswordEditLength >= 6 && newPasswordEditLength >= 6 && confirmationPasswordEditLength >= 6) {
                enableSubmitButton()
            } else {
                disableSubmitButton()
            }
        }
    }
}
