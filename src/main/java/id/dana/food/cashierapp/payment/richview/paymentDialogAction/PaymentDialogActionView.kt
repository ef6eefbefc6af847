/*
 * Action area of a payment dialog that checks an order's status and runs a countdown. initContent
 * builds a CheckOrderViewModelImpl and passes each non-null state it emits to handleViewState.
 * Empty stamps the start time, and a delay state starts a per-second countdown that re-enables the
 * buttons when it ends. A result either reports success or shows a message and closes after the
 * remaining countdown; a failure does the same with an error text. Outcomes leave through
 * PaymentDialogActionListener, and paymentType must be set before a closed order arrives.
 */
package id.dana.food.cashierapp.payment.richview.paymentDialogAction

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import cashierdata.getCashierDataComponent
import payment.status.CheckOrderState
import payment.status.CheckOrderViewModel
import payment.status.CheckOrderViewModelImpl
import payment.status.PaymentSoundPlayer
import colors.ColorResources
import app.di2.AppComponentImpl
import core.getCoreComponent
import extensions.visible
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.ButtonProgressView.ButtonProgressViewType
import id.dana.food.cashier.transaction.enum_.OrderStatus
import id.dana.kasir.R
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import app.network.error.ErrorBodyException
import app.location.PaymentRepositoryClient
import app.payment.result.PaymentResult
import app.ui.common.BaseRichView
import cashier.usecase.GetTransactionDetailUseCase

class PaymentDialogActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs, DEFAULT_FLAGS) {

    override val layout: Int
        get() = R.layout.view_payment_dialog_action
    /**
     * Stamped when the Empty state arrives; getDelay measures the remaining countdown from it.
     */
    var startTimeMillis: Long = 0L
    /**
     * Holds 15 until the delay state replaces it.
     */
    var countdownSeconds: Int = 15
    /**
     * Set only through setPaymentDialogActionListener; while it is null, success, share and close
     * events are dropped.
     */
    var paymentDialogActionListener: PaymentDialogActionListener? = null
        private set
    var status: String? = null
    /** The transaction the status check asks about (set by the sheet showing this view). */
    var merchantTransId: String? = null
    /**
     * Read by getCloseMessage; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentType: PaymentType
    /**
     * Assigned in initContent, which must run before handleViewState, scheduleDismiss or
     * onDetachedFromWindow touch it.
     */
    lateinit var presenter: CheckOrderViewModel
    private var viewCache: MutableMap<Int, View>? = null

    override fun initContent() {
        // Build the presenter from the application components
        val coreComponent = context.getCoreComponent()
        val appComponent = context.getCashierDataComponent() as AppComponentImpl

        // Retrieve required data sources
        val transactionDataSource = appComponent.getTransactionDataSource()

        presenter = CheckOrderViewModelImpl(
            GetTransactionDetailUseCase(transactionDataSource),
            PaymentRepositoryClient(appComponent.getCashierApi()),
            (coreComponent as AppComponentImpl).getDeviceInfo()
        ).apply {
            // This view is passed as the observer's owner, and null states are skipped.
            getState().observe(this@PaymentDialogActionView) { viewState ->
                if (viewState != null) {
                    handleViewState(viewState)
                }
            }
        }

        // Check status asks for the transaction's detail (the countdown's delay is asked when the code shows).
        findCachedView<ButtonProgressView>(R.id.btnPaymentDialogCheckStatus)?.setOnClickListener(app.ui.click.ViewClickListener(this, 5))

        // The share button reports onRetry to the listener.
        findCachedView<DanaButtonSecondaryView>(R.id.btnPaymentDialogShare)?.setOnClickListener {
            paymentDialogActionListener?.onRetry()
        }

        // The close text cancels through the listener.
        findCachedView<TextView>(R.id.tvPaymentDialogClose)?.setOnClickListener {
            paymentDialogActionListener?.onCancel()
        }
    }

    /**
     * Shows the message at once. After delay ms on the main thread, it clears the presenter's
     * disposables and calls onCancel. The timer is registered through addDisposable.
     */
    fun scheduleDismiss(message: String, delay: Long) {
        showErrorMessage(message)

        addDisposable(
            Single
                .timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    presenter.disposables.clear()
                    paymentDialogActionListener?.onCancel()
                }
        )
    }

    /**
     * Time left until the countdown ends, e.g. started 4000 ms ago with 15 s gives 15000 - 4000
     * = 11000 ms. Once the countdown has passed it is 0.
     */
    private fun getDelay() = (startTimeMillis
            + countdownSeconds * 1000
            - System.currentTimeMillis()).coerceAtLeast(0L)

    /**
     * QR_CODE selects the QR expiry text, and any other type selects the link expiry text.
     */
    private fun getCloseMessage(): String {
        var message: String? = null
        resources.apply {
            message =
                if (paymentType == PaymentType.QR_CODE) getString(R.string.payment_dialog_expired_qr_code)
                else getString(R.string.payment_dialog_expired_link)
        }
        return message!!
    }

    fun handleViewState(viewState: CheckOrderState) {
        when (viewState) {
            CheckOrderState.Empty -> {
                // getDelay counts the remaining time from this stamp.
                startTimeMillis = System.currentTimeMillis()

                // Check status shows loading and stays disabled until resetButtons.
                findCachedView<ButtonProgressView>(R.id.btnPaymentDialogCheckStatus).let { btn ->
                    btn?.setLoading(true)
                    btn?.setType(ButtonProgressViewType.PRIMARY_DISABLE)
                }
            }
            is CheckOrderState.SuccessGetCheckOrderDelay -> {
                countdownSeconds = viewState.delay
                setTvOrderInfoText(countdownSeconds)

                // Trace with delay 3: the text shows 3 at once, then ticks at 1, 2 and 3 s show 2,
                // 1 and 0, and completion calls resetButtons. With delay 0, take(0) completes
                // immediately, so the buttons reset at once.
                var countDown: Int = countdownSeconds - 1
                val scheduler = Schedulers.computation()
                // Ticks once per second for the countdown
                val interval = Observable.interval(1L, 1L, TimeUnit.SECONDS, scheduler)
                val count = countdownSeconds.toLong()
                // A negative delay throws here, before anything is subscribed.
                if (count < 0L) {
                    throw IllegalArgumentException("count >= 0 required but it was $count")
                }
                val ticks = interval.take(count).observeOn(AndroidSchedulers.mainThread())
                val countdown: Completable = ticks.doOnNext { setTvOrderInfoText(countDown--) }.ignoreElements()
                val observer = CallbackCompletableObserver { resetButtons() }
                countdown.subscribe(observer)
                // Registering the observer lets the countdown be disposed along with the view's
                // other subscriptions.
                addDisposable(observer)
            }
            is CheckOrderState.Success -> {
                val paymentResult = viewState.paymentResult
                // Statuses other than these three leave the dialog unchanged.
                when (paymentResult.orderStatus) {
                    OrderStatus.SUCCESS() -> {
                        paymentDialogActionListener?.onSuccess(paymentResult)
                        // The sound is posted to the main looper 250 ms after onSuccess.
                        Handler(Looper.getMainLooper()).postDelayed(PaymentSoundPlayer(this), 250L)
                    }
                    // The unpaid message stays for the rest of the countdown, then the dialog
                    // cancels. If the countdown has already ended, getDelay gives 0 and the
                    // dismissal fires at once.
                    OrderStatus.PREPARED() -> {
                        val delay = getDelay()
                        scheduleDismiss(
                            resources.getString(R.string.payment_dialog_order_unpaid),
                            delay
                        )
                    }
                    OrderStatus.CLOSE() -> {
                        val delay = getDelay()
                        scheduleDismiss(getCloseMessage(), delay)
                    }
                }
            }
            is CheckOrderState.Failed -> {
                val delay = getDelay()
                var errorMessage: String? = null
                // ErrorBodyException is shown as an unpaid order and any other error as a failed
                // request; both close after the remaining countdown.
                errorMessage = when (viewState.throwable) {
                    is ErrorBodyException -> resources.getString(R.string.payment_dialog_order_unpaid)
                    else -> resources.getString(R.string.payment_dialog_request_failed)
                }
                scheduleDismiss(errorMessage!!, delay)
            }
            else -> {}
        }
    }

    /**
     * Re-enables share and check status and returns the info text to the secondary colour;
     * tvOrderInfo must exist, or the !! throws.
     */
    fun resetButtons() {
        findCachedView<DanaButtonSecondaryView>(R.id.btnPaymentDialogShare)?.showRightIconActive(
            resources.getString(R.string.payment_dialog_share),
            null
        )
        findCachedView<ButtonProgressView>(R.id.btnPaymentDialogCheckStatus)?.setType(
            ButtonProgressViewType.PRIMARY
        )
        findCachedView<TextView>(R.id.tvOrderInfo)!!.apply {
            setTextColor(ColorResources.getColor(context, R.color.secondary))
        }
    }

    /**
     * The error colour stays until resetButtons resets it.
     */
    fun showErrorMessage(message: String) {
        findCachedView<TextView>(R.id.tvOrderInfo)?.apply {
            visible()
            setTextColor(ColorResources.getColor(context, R.color.error))
            text = message
        }
    }

    override fun onDetachedFromWindow() {
        // Detaching disposes the presenter's disposables, whereas scheduleDismiss only clears
        // them.
        presenter.disposables.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Fills the prepare string with the seconds left: the full count first, then the value for
     * each tick.
     */
    fun setTvOrderInfoText(timer: Int) {
        findCachedView<TextView>(R.id.tvOrderInfo)!!.text =
            resources.getString(
                R.string.payment_dialog_order_prepare,
                timer
            )
    }

    /**
     * Disables both buttons and shows the failure text without scheduling a dismissal.
     */
    fun showRequestFailed() {
        findCachedView<DanaButtonSecondaryView>(R.id.btnPaymentDialogShare)?.setDisabled(
            resources.getString(R.string.payment_dialog_share)
        )
        findCachedView<ButtonProgressView>(R.id.btnPaymentDialogCheckStatus)?.setType(
            ButtonProgressViewType.PRIMARY_DISABLE
        )
        showErrorMessage(resources.getString(R.string.payment_dialog_request_failed))
    }

    /**
     * This is the only way to set the listener, since the property's setter is private.
     */
    fun setPaymentDialogActionListener(paymentDialogActionListener: PaymentDialogActionListener) {
        this.paymentDialogActionListener = paymentDialogActionListener
    }

    // Looks up a child view once and keeps it by id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        // Only found views are stored, so a missing id is searched again each call; the cast to T
        // is unchecked.
        val cache = viewCache ?: LinkedHashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                cache[id] = view
            }
        }
        return view as T?
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * onCancel comes from the close text and from every scheduled dismissal; onRetry comes from
     * the share button.
     */
    interface PaymentDialogActionListener {
        fun onSuccess(paymentResult: PaymentResult)
        fun onRetry()
        fun onCancel()
    }

    /**
     * Selects which expiry message getCloseMessage shows for a closed order.
     */
    enum class PaymentType {
        QR_CODE,
        LINK
    }
}
