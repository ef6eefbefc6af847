/*
 * A bottom sheet with a login button and a forget-password button, driven by ShopEventPresenter.
 * setDialogListeners builds the presenter factory and then subscribes LoginViewStateObserver to
 * the presenter's liveData. That observer calls back into showLoading or opens the home page.
 * onStart and attachBehavior size and dim the sheet.
 */
package app.pinlogin

import android.widget.FrameLayout
import app.click.ActionClickListener
import app.click.ClickHandler
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.presenter.PresenterFactory
import presenter.presenters
import app.ui.common.BasePresenterBottomSheet
import di.component.UtilComponents
import id.dana.component.buttoncomponent.DanaButtonGhostView
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.kasir.R
import shop.event.ShopEventPresenter
import shop.module.ShopEventPresenterModule

class ForgetPinBottomSheetFragment : BasePresenterBottomSheet() {

    override fun getDimAmount(): Float = 0.5f

    override fun getLayoutResId() = R.layout.view_forget_pin_bottomsheet
    override fun getSheetContainer(): FrameLayout? =
        view?.findViewById(R.id.flForgetPinBottomSheet)

    val viewModel by presenters<ShopEventPresenter>()

    override fun setDialogListeners() {
        super.setDialogListeners()
        // The factory is assigned before viewModel is first read below. It maps the presenter
        // class to the creators of a module built from the core, util and cashier-data components.
        presenterFactory = PresenterFactory(
            mapOf(
                ShopEventPresenter::class.java to ShopEventPresenterModule(
                    core = CoreComponentLocator.getCoreComponent(requireContext()),
                    util = UtilComponents.getUtilComponent(requireContext()),
                    cashierData = CashierDataComponentAccessor.get(requireContext())
                ).creators
            )
        )

        viewModel.liveData.observe(this, LoginViewStateObserver(this))
        view?.findViewById<ButtonProgressView>(R.id.btnLogin)?.setOnClickListener(
            ClickHandler(this, 6)
        )
        view?.findViewById<DanaButtonGhostView>(R.id.btnForgetPassword)?.setOnClickListener(
            ActionClickListener(this, 5)
        )
    }


    override fun onStart() {
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        // dialog!! throws if the dialog has not been created yet. The sheet height comes from
        // computeSheetHeight.
        setupBottomSheet(this, computeSheetHeight(dialog!!), 3, false, false, 28)
    }

    /**
     * Shows the login button as loading and blocks further taps until LoginViewStateObserver
     * re-enables it on Idle or Error.
     */
    fun showLoading() {
        view?.findViewById<ButtonProgressView>(R.id.btnLogin)?.setLoading(true)
        view?.findViewById<ButtonProgressView>(R.id.btnLogin)?.isClickable = false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
