/*
 * Shows a bottom sheet that cannot be cancelled, holding a dynamic QR code for a payment amount,
 * and reacts to how the payment ends. setDialogListeners wires everything up: it builds the
 * presenter's dependencies by hand and observes the presenter's states. It also listens for a
 * local new-order broadcast, reads the amount and optional shop from the arguments to start
 * generation, and attaches the key, action and QR listeners. onDestroyView tears down the
 * countdown, subscriptions, QR view and receiver, then empties the view cache. Views are looked up
 * once and cached by id until the view is destroyed.
 */
package payment.qrdialog

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.MixpanelEvent
import app.di.CoreComponentLocator
import app.di2.AppComponentImpl
import app.di3.CashierDataComponentAccessor
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog3.AppDialog
import app.payment.model.QrisInfo
import app.presenter.PresenterFactory
import core.resource.ResourceReleaser
import app.ui.common.BasePresenterBottomSheet
import presenter.presenters
import com.ethanhua.skeleton.ViewSkeletonScreen
import cashier.di.CashierSourceFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import di.component.UtilComponents
import id.dana.food.baseutil.tracker.GeneratePaymentProperties
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R
import io.reactivex.disposables.CompositeDisposable
import payment.qrdialog.di.AppSchedulersProvider
import payment.qrdialog.di.CashierRepositoryProvider
import payment.qrdialog.di.QrisRepositoryProvider
import payment.qrdialog.di.ShopRepositoryProvider
import presenter.di.QrisPresenterProvider
import qris.QrisPresenter
import qris.QrisState
import qris.di.GenerateQrisFactory
import session.receiver.NewOrderReceiver
import shop.di.GenerateQrisWithShopFactory
import util.common.AppLocale
import java.text.NumberFormat

class QrShareFragment : BasePresenterBottomSheet() {

    /**
     * presenterFactory is assigned in setDialogListeners before this presenter is first used in
     * this class.
     */
    val presenter: QrisPresenter by presenters()
    /**
     * lateinit and assigned in setDialogListeners, so reading it before then throws.
     */
    private lateinit var component: ResourceReleaser

    /**
     * Holds the latest successfully generated QR and is set from the presenter's Success state; it
     * stays null until the first success.
     */
    var qrInfo: QrisInfo? = null
    private var timerController: ViewSkeletonScreen? = null
    /**
     * Nullable, so onDestroyView and retry skip it when no countdown is attached.
     */
    var countdown: QrCountdown? = null
    /**
     * Registered in setDialogListeners and unregistered in onDestroyView, so the first must run
     * before the second.
     */
    private lateinit var newOrderBroadcastReceiver: NewOrderReceiver
    /**
     * Set by the QR view's listener once the code is drawn; PaymentActionListener.onRetry acts
     * only when this is non-null.
     */
    var qrBitmap: Bitmap? = null
    /** The skeleton over the amount while the QR is generated. */
    var shimmer: ViewSkeletonScreen? = null
    /** The QR the sheet shows, under the name its state observer uses. */
    var qrisInfo: QrisInfo?
        get() = qrInfo
        set(value) {
            qrInfo = value
        }
    /** Work tied to the sheet's view (the QR bitmap), cleared with the view. */
    val compositeDisposable = CompositeDisposable()
    /**
     * Read from the arguments and stays 0 when no arguments are passed.
     */
    var amount: Int = 0
    /**
     * Backs findCachedView and is emptied in onDestroyView, so a recreated view never receives
     * views from the old one.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getLayoutResId(): Int = R.layout.view_payment_qr

    override fun getDimAmount(): Float = 0.5f

    override fun getSheetContainer(): FrameLayout? {
        return findCachedView(R.id.bs_payment_qr) as FrameLayout?
    }

    override fun setDialogListeners() {
        super.setDialogListeners()
        dialog?.apply {
            // Neither Back nor touches outside close the sheet; BackKeyListener sends Back to the
            // cancel confirmation instead.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(BackKeyListener(this@QrShareFragment))
        }
        // Builds the presenter's dependency graph from the core and cashier data components
        val coreComponent = CoreComponentLocator.getCashierBase(activity as Context)
        UtilComponents.get(context)
        val cashierDataComponent = CashierDataComponentAccessor.get(activity as Context)
        val appSchedulersProvider = AppSchedulersProvider(coreComponent)
        val qrisRepositoryProvider = QrisRepositoryProvider(cashierDataComponent)
        val cashierRepositoryProvider = CashierRepositoryProvider(cashierDataComponent)
        val cashierSourceFactory = CashierSourceFactory(cashierRepositoryProvider, 2)
        val generateQrisFactory = GenerateQrisFactory(qrisRepositoryProvider, cashierSourceFactory, 4)
        val shopRepositoryProvider = ShopRepositoryProvider(cashierDataComponent)
        val generateQrisWithShopFactory =
            GenerateQrisWithShopFactory(generateQrisFactory, shopRepositoryProvider, 1)
        val presenterProvider =
            QrisPresenterProvider(appSchedulersProvider, generateQrisFactory, generateQrisWithShopFactory, 1)
        // QrisPresenter is the only presenter type registered in this factory.
        presenterFactory = PresenterFactory(mapOf(QrisPresenter::class.java to presenterProvider))
        // The cast assumes the core component is an AppComponentImpl; any other type throws
        // ClassCastException.
        component = (coreComponent as AppComponentImpl).getAnalytics()

        // Loading and Failed states leave qrInfo unchanged, so it keeps the last successful QR.
        presenter.liveData.observe(this, Observer { state ->
            if (state is QrisState.Success) {
                qrInfo = state.qrisInfo
            }
        })
        // The sheet's views follow the states: the code drawn, the status panel told its transaction.
        presenter.liveData.observe(this, app.presentation.ViewStateObserver(this, 1))
        // A new-order broadcast carries a transaction id; the sheet opens that transaction's
        // details and closes itself.
        newOrderBroadcastReceiver = NewOrderReceiver { transactionId ->
            startActivity(Intent(context, TransactionDetailActivity::class.java).apply {
                putExtra("MERCHANT_TRANS_ID", transactionId)
            })
            dismiss()
        }
        val receiverContext = activity as Context
        val filter = IntentFilter()
        filter.addAction("NEW_ORDER_ACTION")
        // Registered with the activity's LocalBroadcastManager, the same one onDestroyView
        // unregisters from.
        LocalBroadcastManager.getInstance(receiverContext).registerReceiver(newOrderBroadcastReceiver, filter)

        // With no arguments, no QR is requested and amount stays 0; a missing shop makes the
        // presenter fetch shop details itself.
        arguments?.let {
            amount = it.getInt("payment-qr-amount")
            presenter.onQrisLoaded(
                amount,
                it.getParcelable("payment-qr-shop")
            )
        }

        (findCachedView(R.id.tvPaymentAmount) as TextView?)?.let { view ->
            var amountValue = amount.toString()
            try {
                // If formatting throws, the catch keeps
                // the raw digits. With a locale grouping by periods, 15000 shows as "Rp15.000",
                // otherwise "Rp15000".
                amountValue = NumberFormat.getNumberInstance(AppLocale.locale)
                    .format(amountValue.toDouble())
            } catch (e: Exception) {
                // keep the unformatted amount
            }
            view.text = "Rp$amountValue"
        }

        (findCachedView(R.id.pdaPaymentQr) as PaymentDialogActionView?)?.apply {
            // Lets the panel's success, cancel and retry actions reach this sheet.
            setPaymentDialogActionListener(PaymentActionListener(this@QrShareFragment))
        }

        (findCachedView(R.id.qrisDynamic) as QrisView?)?.apply {
            // Stores each drawn bitmap so that retry can tell whether a code is already shown.
            setQrisListener { bitmap ->
                qrBitmap = bitmap
            }
        }
        presenter.onQrisError(
            MixpanelEvent.MixpanelEventBuilder(context),
            GeneratePaymentProperties.PAYMENT_TAB.invoke()
        )
    }

    override fun attachBehavior() {
        super.attachBehavior()
        // dialog!! throws if no dialog exists; the sheet opens fully expanded at the computed
        // height.
        setupBottomSheet(
            computeSheetHeight(dialog!!),
            BottomSheetBehavior.STATE_EXPANDED
        )
    }

    override fun onDestroyView() {
        // The countdown, subscriptions and QR view are released before super.onDestroyView, so the
        // cached QR view can still be reached and released; the cache is emptied last.
        countdown?.stopCountdown()
        presenter.disposables.clear()
        compositeDisposable.clear()
        (findCachedView(R.id.qrisDynamic) as QrisView?)?.release()
        LocalBroadcastManager.getInstance(activity as Context).unregisterReceiver(newOrderBroadcastReceiver)
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the height and dim are applied again each time the sheet becomes
        // visible.
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    /**
     * Built lazily on the first Back press or cancel, since it needs a context; later calls reuse
     * the same dialog. The positive button has no action of its own, and only the negative button
     * dismisses the sheet.
     */
    val cancelDialog: MaterialDialog by lazy {
        val builder = AppDialog.AlertBuilder(requireContext())
        builder.title = getString(R.string.payment_qr_dialog_cancel_title)
        builder.message = getString(R.string.payment_qr_dialog_cancel_message)
        builder.cancelable = false
        builder.autoDismissDelay = 0L
        builder.setPositiveButton(getString(R.string.cancel)) { }
        builder.setNegativeButton(getString(R.string.payment_dialog_summary_cancel_negative)) { dismiss() }
        builder.build()
    }

    /**
     * Returns the cached view, or else looks it up in the fragment's view and caches it. It
     * returns null when there is no view or no view with that id, and such misses are not cached,
     * so the lookup is tried again on the next call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }
}
