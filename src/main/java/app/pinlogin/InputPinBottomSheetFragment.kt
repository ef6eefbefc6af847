/*
 * A bottom sheet where the user types a PIN. The PIN, together with an email taken from the
 * fragment arguments, goes to UserEmailViewModel.updateEmail. setDialogListeners wires things in
 * this order: the presenter factory, a HelpCenterObserver on liveData, the PIN callback, the
 * forget-PIN link, then focusing the field and raising the keyboard, and finally a layout listener
 * that tracks keyboard visibility. onStart and attachBehavior size and dim the sheet.
 */
package app.pinlogin

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.pinlogin.PinKeyboardListener as CalendarDateValidator
import app.clicks.DispatchClickListener
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.helpcenter2.HelpCenterObserver
import app.presenter.PresenterFactory
import presenter.presenters
import app.ui.common.BasePresenterBottomSheet
import di.component.UtilComponents
import id.dana.food.cashierapp.pin.richView.InputPinView
import id.dana.kasir.R
import logindi.UserEmailModule as UserEmailPresenterModule
import sharing.KeyboardVisibilityObserver
import ui.loading.LoadingDialog
import user.email.UserEmailViewModel

class InputPinBottomSheetFragment: BasePresenterBottomSheet() {
    override fun getDimAmount(): Float = 0.5f

    override fun getLayoutResId() = R.layout.view_input_pin_bottomsheet
    override fun getSheetContainer(): FrameLayout? =
        view?.findViewById(R.id.flInputPinBottomSheet)

    /**
     * Built on first use from the host activity, so reading it before the fragment is attached
     * makes requireActivity throw.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }

    var pinResultListener: PinResultListener? = null

    private val viewModel by presenters<UserEmailViewModel>()

    override fun setDialogListeners() {
        super.setDialogListeners()
        // Assigned before viewModel is first read below. It maps UserEmailViewModel to the
        // provider of a module built from the activity's core, cashier-data and util components.
        presenterFactory = PresenterFactory(
            mapOf(
                UserEmailViewModel::class.java to UserEmailPresenterModule(
                    core = CoreComponentLocator.getCoreComponent(requireActivity()),
                    cashierData = CashierDataComponentAccessor.get(requireActivity()),
                    util = UtilComponents.getUtilComponent(requireActivity())
                ).viewModelProvider
            )
        )

        viewModel.liveData.observe(this, HelpCenterObserver(this, 1))

        view?.findViewById<InputPinView>(R.id.inputPin)?.apply {
            setTitle(getString(R.string.input_pin_title))
            // Runs each time the view delivers a PIN. With no arguments nothing is sent, and a
            // missing "ARG-EMAIL" becomes an empty string.
            callBack  = { pin ->
                arguments?.let {
                    viewModel.updateEmail(it.getString("ARG-EMAIL") ?: "", pin)
                }
            }
        }

        view?.findViewById<AppCompatTextView>(R.id.tvForgetPin)?.setOnClickListener(
            DispatchClickListener(this, 4)
        )

        view?.findViewById<InputPinView>(R.id.inputPin)?.editText?.requestFocus()
        // The cast throws if the fragment has no activity. toggleSoftInput flips the keyboard's
        // state, so a keyboard that is already visible would be hidden.
        val imm = (activity as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT,
            0
        )
        // Watches the sheet layout for the soft keyboard being shown or hidden
        val layout = view?.findViewById<CoordinatorLayout>(R.id.clInputPinBottomSheet)
        val keyboardVisibilityListener = CalendarDateValidator()
        if (layout != null) {
            // The one-element array gives the observer a flag it can change across layout passes.
            // The listener is registered only when the layout is found.
            val isKeyboardShowing = booleanArrayOf(false)
            layout.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardVisibilityObserver(
                    layout,
                    isKeyboardShowing,
                    keyboardVisibilityListener
                )
            )
        }

    }



    override fun onStart() {
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        setupBottomSheet(this, computeSheetHeight(dialog!!), 3, false, false, 28)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
