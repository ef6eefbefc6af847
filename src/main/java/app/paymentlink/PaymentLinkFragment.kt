/*
 * Shows a bottom sheet that creates a payment link for an amount and a shop passed in its
 * arguments. It is also the shared context for its helpers. CancelDialogKeyListener and
 * PaymentDialogActionHandler read its amount, shopName, paymentLink and cancelDialog, and they
 * call its dismiss and startActivity. Setup runs in setDialogListeners. That method wires the
 * presenter factory and then starts the request through the presenter. It observes the presenter's
 * liveData and attaches click handlers to the view. On destroy, the dismiss listener is notified
 * and the presenter's subscriptions are cleared.
 */
package app.paymentlink

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.auth2.StateObserver
import app.click.ActionClickListener
import app.click.ClickHandler
import paymentlinkdi.PaymentLinkModule
import app.dialog3.AppDialog
import app.di.CoreComponentLocator
import paymentlinkdi.PaymentRepositoryModuleProvider
import paymentlinkdi.SchedulersModuleProvider
import paymentlinkdi.ShopRepositoryModuleProvider
import app.di3.CashierDataComponentAccessor
import paymentlinkdi.DefaultShopProvider
import app.presenter.PresenterFactory
import presenter.presenters
import app.ui.common.BasePresenterBottomSheet
import analytics.MixpanelEvent
import cashout.onboarding.SwitchingProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import di.component.UtilComponents
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.baseutil.tracker.GeneratePaymentProperties
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.kasir.R
import paymentlink.PaymentLinkCallback
import com.ethanhua.skeleton.ViewSkeletonScreen
import util.common.CurrencyFormatUtil.formatAmount as formatAsThousandFormat
import java.util.Collections
import javax.inject.Provider
import androidx.lifecycle.ViewModel

class PaymentLinkFragment : BasePresenterBottomSheet() {

    var linkDetails: ViewSkeletonScreen? = null

    /**
     * paymentLink and shopName are read by PaymentDialogActionHandler when it builds the share
     * message. A null or empty paymentLink stops the share.
     */
    var paymentLink: String? = null
    var shopName: String? = null

    var dismissListener: OnDismissListener? = null

    /**
     * Filled from the arguments in setDialogListeners. Until then it is 0.
     */
    var amount: Int = 0

    val presenter: PaymentLinkCallback by presenters()

    /**
     * Built lazily because requireContext throws before the fragment is attached. This single
     * instance is shared by the back key and the dialog's cancel action.
     */
    val cancelDialog by lazy {
        AppDialog.AlertBuilder(requireContext()).apply {
            title = getString(R.string.payment_link_dialog_cancel_title)
            message = getString(R.string.payment_link_dialog_cancel_message)
            setCancelable(false)
            autoDismissDelay = 0L
            setPositiveButton(getString(R.string.cancel)) {
                //tidak berbuat apa-apa
            }
            // Only this button dismisses the whole bottom sheet. The other button just closes the
            // confirmation.
            setNegativeButton(getString(R.string.payment_dialog_summary_cancel_negative)) {
                dismiss()
            }
        }.build()
    }

    override fun getSheetContainer(): FrameLayout? =
        view?.findViewById(R.id.bsPaymentLink)

    override fun getDimAmount(): Float = 0.5F

    override fun getLayoutResId() = R.layout.view_payment_link

    /**
     * Order matters here. presenterFactory is assigned before presenter is first read below, and
     * the amount and shop must be taken from the arguments before the request is made.
     */
    override fun setDialogListeners() {
        super.setDialogListeners()
        // The sheet cannot be cancelled by outside touches or the system. The back key is routed
        // to the confirmation dialog by the key listener.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        dialog?.setOnKeyListener(CancelDialogKeyListener(this))

        // Builds the presenter factory from the core and cashier components.
        val coreComponent = CoreComponentLocator.getCoreComponent(activity as Context)
        UtilComponents.get(context)
        val cashierComponent = CashierDataComponentAccessor.get(activity as Context)
        val schedulersProvider = SchedulersModuleProvider(coreComponent)
        val shopRepositoryProvider = ShopRepositoryModuleProvider(cashierComponent)
        val paymentRepositoryProvider = PaymentRepositoryModuleProvider(cashierComponent)
        // The factory maps only PaymentLinkCallback to its provider, so the presenter delegate
        // resolves through this single entry.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                PaymentLinkCallback::class.java,
                SwitchingProvider(
                    schedulersProvider,
                    PaymentLinkModule(shopRepositoryProvider, paymentRepositoryProvider, 2),
                    DefaultShopProvider(shopRepositoryProvider, 1),
                    1
                ) as Provider<ViewModel>
            )
        )

        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, so a missing amount requests a link
            // for 0.
            amount = it.getInt("payment-link-amount")
            view?.findViewById<TextView>(R.id.tvPaymentAmount)?.let {
                it.text = ("Rp" + formatAsThousandFormat(amount.toString()))
            }
            // A missing shop parcelable passes null, and the presenter then loads the default shop
            // before requesting the link.
            presenter.onItemSelected(
                amount,
                it.getParcelable("payment-link-shop")
            )
        }

        presenter.liveData.observe(this, StateObserver(this, 3))

        view?.findViewById<PaymentDialogActionView>(R.id.pdaPaymentLink)?.apply {
            setPaymentDialogActionListener(PaymentDialogActionHandler(this@PaymentLinkFragment))
        }

        view?.findViewById<TextView>(R.id.tvCopyLink)?.apply {
            setOnClickListener(ClickHandler(this@PaymentLinkFragment, 5))
        }

        view?.findViewById<DanaButtonPrimaryView>(R.id.btnRetry)?.apply {
            setOnClickListener(ActionClickListener(this@PaymentLinkFragment, 4))
        }
        // Sends a tracking event that records the payment tab as its source each time the sheet is
        // set up.
        presenter.onLinkFailed(
            MixpanelEvent.MixpanelEventBuilder(context),
            GeneratePaymentProperties.PAYMENT_TAB.invoke()
        )
    }

    override fun onDestroyView() {
        // The listener is notified before the subscriptions are cleared and before the superclass
        // tears down the view.
        dismissListener?.onDismiss()
        // Clearing drops in-flight link requests so their results are not delivered to a destroyed
        // view.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Height and dim are applied in onStart because the dialog window exists by then.
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()

        // dialog!! throws if the sheet has no dialog. The sheet opens fully expanded at the
        // computed height.
        setupBottomSheet(
            computeSheetHeight(dialog!!), BottomSheetBehavior.STATE_EXPANDED
        )
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
