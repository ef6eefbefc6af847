/*
 * Shows a password reset bottom sheet whose reset button is driven by a state holder's LiveData.
 * setDialogListeners builds the presenter factory, reads viewModelProvider.value, observes its
 * liveData through a kind 0 ViewStateObserver that forwards each state to onViewStateChanged, and
 * attaches the button's click listener. onStart and attachBehavior size and dim the sheet, and
 * onDestroyView clears the holder's disposables.
 */
package app.resetpassword

import android.content.Context
import android.widget.FrameLayout
import resetdi.PasswordResetProvider
import app.di3.CashierDataComponentAccessor
import app.click.ActionClickListener
import app.ui.common.BasePresenterBottomSheet
import app.di.CoreComponentLocator
import app.dialog3.AppDialog
import featureflag.FeatureFlagProvider
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.kasir.R
import paymentstate.StateHolder
import paymentstate.PaymentState as ViewState
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import resetdi.CashierDependencyProvider
import resetdi.CoreDependencyProvider
import java.util.Collections

class ResetPasswordFragment : BasePresenterBottomSheet() {
    override fun getLayoutResId(): Int = R.layout.view_reset_password
    override fun getDimAmount(): Float = 0.5f
    override fun getSheetContainer(): FrameLayout? = view?.findViewById(R.id.bs_reset_password)
    /**
     * The view model store and the factory are passed as lambdas, so neither is read when this
     * property is created; presenterFactory is assigned later, in setDialogListeners.
     */
    val viewModelProvider = PresenterLazy(StateHolder::class, { viewModelStore }, { presenterFactory })
    override fun setDialogListeners() {
        super.setDialogListeners()
        val coreComponent = CoreComponentLocator.getCoreComponent(activity as Context)
        val cashierComponent = CashierDataComponentAccessor.get(activity as Context)
        // This must run before viewModelProvider.value is read below, because the provider's
        // factory lambda returns presenterFactory.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                StateHolder::class.java, FeatureFlagProvider(
                    PasswordResetProvider(
                        CashierDependencyProvider(
                            cashierComponent
                        ),
                        9
                    ),
                    CoreDependencyProvider(
                        coreComponent
                    ),
                    2
                )
            )
        )
        // Kind 0 makes the observer cast this fragment and call onViewStateChanged with each
        // state, and observing with this ties delivery to the fragment's lifecycle.
        viewModelProvider.value.liveData.observe(this, ViewStateObserver(this, 0))
        view?.findViewById<ButtonProgressView>(R.id.btnResetPassword)?.setOnClickListener(
            ActionClickListener(
                this,
                6
            )
        )
    }

    override fun onDestroyView() {
        // The holder's disposables are cleared while this fragment still holds its view, before
        // super.onDestroyView runs.
        viewModelProvider.value.disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        // dialog!! throws if no dialog exists yet, so this relies on attachBehavior being called
        // after the dialog is created.
        setupBottomSheet(this, computeSheetHeight(dialog!!), 3, false, false, 28)
    }
    
    /**
     * A null state is ignored. Pending shows loading and blocks further clicks. Success dismisses
     * the sheet and shows an alert made of the success text, a space and the email field's text.
     * Failed marks the email field and re-enables the button. Any other state changes nothing.
     */
    fun onViewStateChanged(viewState: ViewState?) {
        if (viewState != null) {
            if (viewState == ViewState.Pending) {
                view?.findViewById<ButtonProgressView>(R.id.btnResetPassword)
                    ?.setLoading(true)
                view?.findViewById<ButtonProgressView>(R.id.btnResetPassword)
                    ?.setClickable(false)
            } else if (viewState == ViewState.Success) {
                dismissSheet()
                AppDialog.AlertBuilder(requireContext()).apply {
                    iconRes = R.drawable.ic_success
                    message = "${getString(R.string.forget_password_success)} ${
                        view?.findViewById<TextFieldView>(R.id.etEmail)?.getText()
                    }"
                    autoDismissDelay = 0
                    show()
                }
            } else if (viewState == ViewState.Failed) {
                view?.findViewById<TextFieldView>(R.id.etEmail)
                    ?.setError(getString(R.string.forget_password_error_email))
                view?.findViewById<ButtonProgressView>(R.id.btnResetPassword)
                    ?.setLoading(false)
                view?.findViewById<ButtonProgressView>(R.id.btnResetPassword)
                    ?.setClickable(true)
            }
        }
    }
}
