/*
 * Renders view-state updates from an androidx Observer onto one of three screens, picked by kind:
 * a payment-code scanner, a transaction detail or a manage-menu detail. onChanged casts the owner
 * to that screen's activity and the value to that screen's state type. It then runs the matching
 * branch inside with(activity), so bare names such as state, viewModel, intent, trackingProperties
 * and getCachedView resolve to that activity. Most view lookups go through getCachedView with
 * ?.let, so a view missing from the cache skips that step. Several branches call back into the
 * activity's view model (start payment, retry, reload, feature checks), and formatNumber is the
 * shared helper that groups amounts for display.
 */
package app.zenbevex

import analytics.MixpanelEvent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import app.ui.common.ViewCachingActivity
import com.google.android.material.textfield.TextInputLayout
import app.network.error.ErrorBodyException
import formatting.AmountFormatter
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.QrisScannerView
import id.dana.food.baseutil.tracker.PaymentProperties
import id.dana.food.baseutil.tracker.QrSourceProperties
import id.dana.food.cashier.transaction.BizOrderType
import id.dana.food.cashier.transaction.enum_.OrderStatus
import id.dana.food.cashierapp.zenbevex.enum_.ZenbeVexState
import id.dana.food.cashierapp.zenbevex.presentation.ZenbeVexScannerActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.cashierapp.transactiondetails.enum_.TransactionDetailStatus
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.kasir.R
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.Callable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.OffsetDateTime
import app.state.ShopState
import app.payment.result.PaymentResult
import payment.cpm.state.ZenbeVexResult
import qrcode.QrBitmapTask
import app.transactionreceipt.OpenHomeOnClickListener
import app.transactionreceipt.TransactionDetailState
import obtatro.BasicDetailItemsBuilder
import obtatro.CardDetailItemsBuilder
import obtatro.FullDetailItemsBuilder
import transactiondetails.model.TransactionReceipt
import util.common.AppInfo
import util.common.AppLocale
import util.common.CurrencyFormatUtil
import util.common.DateTimeHelper
import viewutil.ViewUtils

// kind selects the screen whose view states are rendered: 0 payment CPM scanner, 1 transaction detail, else manage menu detail
class ViewStateObserver(val owner: ViewCachingActivity, val kind: Int) :
    Observer<Any?> {
    /**
     * A null update does nothing in every branch, because each cast is to a nullable state
     * followed by ?.also or ?.let; a non-null value of another state type throws
     * ClassCastException at the cast.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // The cast ties kind 0 to ZenbeVexScannerActivity; a mismatched owner throws
                // ClassCastException on the first update.
                val activity = owner as ZenbeVexScannerActivity
                (t as ZenbeVexResult?)?.also { viewState ->
                    with(activity) {
                        // Only the result types listed below change the screen; any other
                        // ZenbeVexResult reaches the empty else and is dropped.
                        when (viewState) {
                            is ZenbeVexResult.SuccessDecodeBitmap -> {
                                // The gallery source is written into the tracking properties
                                // before the decoded result is handed to the activity's
                                // onPaymentFailed, so anything that reads trackingProperties
                                // afterwards sees this source.
                                trackingProperties.qrSource = QrSourceProperties.GALLERY
                                onPaymentFailed(viewState.result)
                            }

                            is ZenbeVexResult.FailedDecodeBitmap -> {
                                // The state goes back to IDLE first. Then, on the scanner view,
                                // the decode-failed tooltip is shown, loading is hidden and
                                // scanning restarts; if the view isn't cached, only the state
                                // changes.
                                state = ZenbeVexState.IDLE
                                (getCachedView(R.id.cpmScanner) as QrisScannerView?)?.let {
                                    val toolTip = getString(R.string.qris_scanner_decode_failed)
                                    it.showTooltip(toolTip)
                                    it.hideLoading()
                                    it.startScanning()
                                }
                            }

                            is ZenbeVexResult.Idle -> {
                                // The unchecked cast means a view of another type under this id
                                // throws, while a missing view is skipped.
                                getCachedView(R.id.cpmScanner)?.let {
                                    (it as QrisScannerView).showLoading()
                                }
                            }

                            is ZenbeVexResult.SuccessTransactionCpm -> {
                                // A success that arrives after the user asked to cancel isn't
                                // shown; viewModel.onRetry is called instead. Otherwise the state
                                // first becomes PAYMENT_FINISHED.
                                if (!cancelRequested) {
                                    state = ZenbeVexState.PAYMENT_FINISHED
                                    val merchantTransId = viewState.zenbeVex.merchantTransId
                                    // With an empty merchantTransId the state stays
                                    // PAYMENT_FINISHED and nothing is scheduled. With an id such
                                    // as "T1" the state moves to DELAY_GET_STATUS, and 3000 ms
                                    // later viewModel.showError gets "T1" and the shop id.
                                    if (merchantTransId.isNotEmpty()) {
                                        state = ZenbeVexState.DELAY_GET_STATUS
                                        // The Handler is bound to the main looper, so the delayed
                                        // call runs on the UI thread; nothing in this class
                                        // removes the posted runnable.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            viewModel.showError(
                                                merchantTransId, viewState.zenbeVex.shopId
                                            )
                                        }, 3000L)
                                    }
                                } else {
                                    viewModel.onRetry()
                                }
                            }

                            is ZenbeVexResult.FailedTransactionCpm -> {
                                // When cancel was requested, a failed payment just finishes the
                                // activity. Otherwise the state returns to IDLE and scanner
                                // loading is hidden before the cause is examined.
                                if (!cancelRequested) {
                                    state = ZenbeVexState.IDLE
                                    getCachedView(R.id.cpmScanner)?.let {
                                        (it as QrisScannerView).hideLoading()
                                    }
                                    // Only an ErrorBodyException goes on to the result screen,
                                    // with its message as the error code, or an empty code when
                                    // the message is null. Any other cause keeps the user on the
                                    // scanner.
                                    val errorCode = when (viewState.cause) {
                                        is ErrorBodyException -> (viewState.cause as ErrorBodyException).message
                                            ?: ""

                                        else -> {
                                            // For a non-body error the scanner is paused, the
                                            // failed-payment tooltip is shown, and scanning starts
                                            // again, in that order.
                                            getCachedView(R.id.cpmScanner)?.let { view ->
                                                (view as QrisScannerView).apply {
                                                    pauseScanner()
                                                    val toolTip =
                                                        getString(R.string.payment_cpm_failed_payment_toast)
                                                    showTooltip(toolTip)
                                                    startScanning()
                                                }
                                            }
                                            // This return leaves onChanged entirely, so no
                                            // PaymentResult is built and no navigation happens for
                                            // causes other than ErrorBodyException.
                                            return
                                        }
                                    }
                                    // The failed result is filled from the screen's intent extras.
                                    // For example AMOUNT 25000 becomes "25000", and a missing
                                    // AMOUNT becomes "0". A missing SHOP_NAME becomes an empty
                                    // shop id, and merchantTransId is fixed at "-".
                                    val status = OrderStatus.FAILED()
                                    val shopName = intent.getStringExtra("SHOP_NAME") ?: ""
                                    val amount = intent.getIntExtra("AMOUNT", 0).toString()
                                    val totalPayment = PaymentResult(
                                        bizOrderId = "",
                                        merchantTransId = "-",
                                        shopId = shopName,
                                        amount = amount,
                                        feeAmount = "0",
                                        orderStatus = status,
                                        payMethod = "",
                                        message = errorCode
                                    )
                                    // The result screen receives FAILED status, fee "0" and the
                                    // error code as message.
                                    navigateToResult(totalPayment)
                                } else {
                                    finish()
                                }
                            }

                            is ZenbeVexResult.FailedTransactionDetail -> {
                                // A failed status lookup still navigates to the result screen, but
                                // with PROCESSING status rather than FAILED, using the backup
                                // merchant trans id and shop id carried by the state.
                                getCachedView(R.id.cpmScanner)?.let {
                                    (it as QrisScannerView).hideLoading()
                                }
                                // The amount comes from the AMOUNT extra as in the CPM failure
                                // branch, so a missing extra shows "0".
                                val totalPayment = PaymentResult(
                                    bizOrderId = "",
                                    merchantTransId = viewState.backupMerchantTransId,
                                    shopId = viewState.backupShopId,
                                    amount = intent.getIntExtra("AMOUNT", 0).toString(),
                                    feeAmount = "0",
                                    orderStatus = OrderStatus.PROCESSING(),
                                    "",
                                    payMethod = ""
                                )
                                navigateToResult(totalPayment)
                            }

                            is ZenbeVexResult.SuccessTransactionDetail -> {
                                // Loading is hidden before navigating, and the PaymentResult is
                                // passed on unchanged from the state.
                                getCachedView(R.id.cpmScanner)?.let {
                                    (it as QrisScannerView).hideLoading()
                                }
                                navigateToResult(viewState.paymentResult)
                            }

                            is ZenbeVexResult.Reset -> {
                                // Loading is hidden, then the tracking event is sent through
                                // handleResult with the payment-tab source and the current
                                // tracking properties. The activity finishes after that call
                                // returns.
                                getCachedView(R.id.cpmScanner)?.let {
                                    (it as QrisScannerView).hideLoading()
                                }
                                viewModel.handleResult(
                                    MixpanelEvent.Builder(this),
                                    PaymentProperties.PAYMENT_TAB.value,
                                    trackingProperties
                                )
                                finish()
                            }

                            is ZenbeVexResult.FailedCancelTransactionCpm -> {
                                (getCachedView(R.id.cpmScanner) as QrisScannerView?)?.let {
                                    val toolTip = getString(R.string.payment_cpm_failed_cancel_toast)
                                    it.showTooltip(toolTip)
                                }
                                viewModel.showError(
                                    viewState.zenbeVex.merchantTransId,
                                    viewState.zenbeVex.shopId
                                )
                            }

                            is ZenbeVexResult.SuccessCheckQrEligibilityAndPropeties -> {
                                // The decode result type is stored for tracking even when no
                                // payment starts below.
                                trackingProperties.qrDecodeResultType = viewState.qrDecodeTypeProperties
                                val authCode = viewState.authCode
                                val zenbeVexIssuerParam = viewState.zenbeVexIssuerParam
                                val amount = intent.getIntExtra("AMOUNT", 0)
                                // Payment starts only for a positive AMOUNT extra. A missing extra
                                // reads as 0, and then nothing happens and the state is left as it
                                // was.
                                if (amount > 0) {
                                    // The state moves to PAYMENT_PROCESS and the start time is
                                    // taken before the request is made, so the stored time is from
                                    // just before startCpmPayment.
                                    state = ZenbeVexState.PAYMENT_PROCESS
                                    paymentStartTime = System.currentTimeMillis()
                                    // The Int amount is widened to Long and sent with the shop
                                    // name (empty if the extra is missing), the auth code, the
                                    // issuer parameter and the app's version name.
                                    viewModel.startCpmPayment(
                                        amount.toLong(),
                                        intent.getStringExtra("SHOP_NAME") ?: "",
                                        authCode,
                                        zenbeVexIssuerParam,
                                        AppInfo.getVersionName(baseContext)
                                    )
                                }
                            }

                            is ZenbeVexResult.Initial -> {
                                (getCachedView(R.id.cpmScanner) as QrisScannerView?)?.let { view ->
                                    // Not a customer's payment code (no EMV CPV01 header)
                                    val toolTip = getString(R.string.payment_cpm_invalid_code)
                                    // Loading is hidden before the invalid-code tooltip shows, and
                                    // scanning restarts so the next code can be read.
                                    view.hideLoading()
                                    view.showTooltip(toolTip)
                                    view.startScanning()
                                }
                            }

                            is ZenbeVexResult.SuccessCheckZenbeVexTutorialFeature -> {
                                // The tutorial feature flag from the state is applied directly as
                                // the scanner's help visibility.
                                getCachedView(R.id.cpmScanner)?.let {
                                    (it as QrisScannerView).setScannerHelpVisibility(viewState.zenbeVexTutorialFeature)
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }

            1 -> {
                // kind 1 ties the owner to TransactionDetailActivity; another owner type throws on
                // the first update.
                val activity = owner as TransactionDetailActivity
                (t as TransactionDetailState?)?.also { viewState ->
                    with(activity) {
                        when (viewState) {
                            is TransactionDetailState.Loading -> {
                                // Loading hides the response and content views before showing the
                                // loader.
                                showResponseView(false)
                                showContent(false)
                                showLoading(true)
                            }

                            is TransactionDetailState.Success -> {
                                // Success hides the response view and loader and shows content
                                // before any field is filled.
                                showResponseView(false)
                                showLoading(false)
                                showContent(true)
                                val transactionDetailModel = viewState.transactionInfo.transactionDetailModel
                                // The header icon and text depend on status. PREPARE and
                                // PROCESSING share the pending look, and REFUND and FAILED share
                                // the failed look. CANCEL uses the failed icon with its own text,
                                // and any other status leaves the header as it was.
                                when (transactionDetailModel.getStatus()) {
                                    TransactionDetailStatus.PREPARE,
                                    TransactionDetailStatus.PROCESSING -> {
                                        getCachedView(R.id.ivTransactionDetailHeader)?.let {
                                            (it as ImageView).setImageResource(R.drawable.ic_pending)
                                        }
                                        getCachedView(R.id.tvTransactionDetailHeaderDescription)?.let {
                                            (it as TextView).text =
                                                getString(R.string.transaction_detail_pending_description)
                                        }
                                    }

                                    TransactionDetailStatus.CLOSE -> {
                                        getCachedView(R.id.ivTransactionDetailHeader)?.let {
                                            (it as ImageView).setImageResource(R.drawable.ic_closed)
                                        }
                                        getCachedView(R.id.tvTransactionDetailHeaderDescription)?.let {
                                            (it as TextView).text =
                                                getString(R.string.transaction_detail_closed_description)
                                        }
                                    }

                                    TransactionDetailStatus.SUCCESS -> {
                                        getCachedView(R.id.ivTransactionDetailHeader)?.let {
                                            (it as ImageView).setImageResource(R.drawable.ic_success)
                                        }
                                        getCachedView(R.id.tvTransactionDetailHeaderDescription)?.let {
                                            (it as TextView).text =
                                                getString(R.string.transaction_detail_success_description)
                                        }
                                    }

                                    TransactionDetailStatus.REFUND,
                                    TransactionDetailStatus.FAILED -> {
                                        getCachedView(R.id.ivTransactionDetailHeader)?.let {
                                            (it as ImageView).setImageResource(R.drawable.ic_failed)
                                        }
                                        getCachedView(R.id.tvTransactionDetailHeaderDescription)?.let {
                                            (it as TextView).text =
                                                getString(R.string.transaction_detail_failed_description)
                                        }
                                    }

                                    TransactionDetailStatus.CANCEL -> {
                                        getCachedView(R.id.ivTransactionDetailHeader)?.let {
                                            (it as ImageView).setImageResource(R.drawable.ic_failed)
                                        }
                                        getCachedView(R.id.tvTransactionDetailHeaderDescription)?.let {
                                            (it as TextView).text =
                                                getString(R.string.transaction_detail_cancel_description)
                                        }
                                    }

                                    else -> {}
                                }
                                // The description line is hidden for CANCEL and shown for every
                                // other status; its text is set below.
                                getCachedView(R.id.tvTransactionDetailDescription)?.let {
                                    (it as TextView).visibility =
                                        if (transactionDetailModel.getStatus() == TransactionDetailStatus.CANCEL) View.GONE else View.VISIBLE
                                }
                                // The description text is chosen by transactionType. CASH_OUT gets
                                // a formatted sentence built from the nickname passed through
                                // AmountFormatter, and CASH_OUT_OFF_US gets the order title. Other
                                // types fall through to a lookup on bizOrderType.
                                when (transactionDetailModel.transactionType) {
                                    BizOrderType.CASH_OUT() -> {
                                        val title = getString(
                                            R.string.transaction_detail_receive_money_from,
                                            AmountFormatter.format(transactionDetailModel.nickname)
                                        )
                                        getCachedView(R.id.tvTransactionDetailDescription)?.let {
                                            (it as TextView).text = title
                                        }
                                    }

                                    BizOrderType.CASH_OUT_OFF_US() -> {
                                        val title = transactionDetailModel.orderTitle
                                        getCachedView(R.id.tvTransactionDetailDescription)?.let {
                                            (it as TextView).text = title
                                        }
                                    }

                                    else -> {
                                        val bizOrderType = transactionDetailModel.bizOrderType
                                        // For CANCEL the text isn't set here, so the hidden view
                                        // keeps whatever it held before.
                                        if (transactionDetailModel.getStatus() != TransactionDetailStatus.CANCEL) {
                                            getCachedView(R.id.tvTransactionDetailDescription)?.let {
                                                (it as TextView).text = when (bizOrderType.lowercase(Locale.ROOT)) {
                                                    BizOrderType.REFUND.type -> getString(R.string.transaction_detail_refund)

                                                    BizOrderType.ACQUIRING(), BizOrderType.ACQUIRING_GROUP() -> getString(
                                                        R.string.transaction_detail_acquiring
                                                    )

                                                    BizOrderType.AGENT_TOPUP(), BizOrderType.ACQUIRING_GROUP() -> getString(
                                                        R.string.transaction_detail_agent_topup
                                                    )

                                                    else -> ""
                                                }
                                            }
                                        }
                                    }
                                }
                                val orderType = transactionDetailModel.bizOrderType
                                val orderTime = transactionDetailModel.orderCreatedTime
                                val amount = transactionDetailModel.totalPayment
                                // The header date shows the order time as day, short month and
                                // year on the first line and HH:mm on the second. orderTime is
                                // parsed with the activity's dateFormatter for each part, and a
                                // string that doesn't match makes parse throw.
                                getCachedView(R.id.tvTransactionDetailHeaderDate)?.let {
                                    (it as TextView).text = "${
                                        DateTimeHelper.formatEpochMillis(
                                            "dd MMM yyyy",
                                            OffsetDateTime.parse(orderTime, dateFormatter).toInstant().toEpochMilli()
                                        )
                                    }\n${
                                        DateTimeHelper.formatEpochMillis(
                                            "HH:mm",
                                            OffsetDateTime.parse(orderTime, dateFormatter).toInstant().toEpochMilli()
                                        )
                                    }"
                                }
                                // A refund total uses the negative currency template, and every
                                // other order type uses the positive one. Both pass the amount
                                // through formatNumber.
                                when (orderType.lowercase(Locale.ROOT)) {
                                    BizOrderType.REFUND.type -> {
                                        getCachedView(R.id.tvTransactionDetailTotalAmount)?.let { view ->
                                            (view as TextView).text = getString(
                                                R.string.transaction_negative_rupiah_currency,
                                                formatNumber(amount)
                                            )
                                        }
                                    }

                                    else -> {
                                        getCachedView(R.id.tvTransactionDetailTotalAmount)?.let { view ->
                                            (view as TextView).text = getString(
                                                R.string.transaction_positive_rupiah_currency,
                                                formatNumber(amount)
                                            )
                                        }
                                    }
                                }
                                // The check-status button shows only while the order is PROCESSING
                                // or PREPARE. This lookup casts without a null check, so the view
                                // must be in the cache.
                                val status = transactionDetailModel.getStatus()
                                (getCachedView(R.id.btnTransactionDetailCheckStatus) as DanaButtonPrimaryView).visibility =
                                    if (status == TransactionDetailStatus.PROCESSING || status == TransactionDetailStatus.PREPARE) View.VISIBLE else View.GONE
                                // Both lists are cleared before being refilled, so a repeated
                                // Success replaces rows instead of appending them.
                                paymentItems.clear()
                                // The builder is chosen by transactionType lowercased with the
                                // default locale. CPM gets the full builder, the cash-out and
                                // agent top-up types get the basic one, and everything else gets
                                // the card builder; the chosen builder then fills paymentItems.
                                when (transactionDetailModel.transactionType.lowercase(Locale.getDefault())) {
                                    BizOrderType.CPM() -> {
                                        FullDetailItemsBuilder()
                                    }

                                    BizOrderType.CASH_OUT(), BizOrderType.CASH_OUT_OFF_US(), BizOrderType.AGENT_TOPUP() -> {
                                        BasicDetailItemsBuilder()
                                    }

                                    else -> {
                                        CardDetailItemsBuilder()
                                    }
                                }.addItems(this, transactionDetailModel, paymentItems)
                                // The adapter gets the list only after the builder has filled it.
                                paymentAdapter.setItems(paymentItems)
                                amountItems.clear()
                                // The amount rows depend on bizOrderType. A refund gets one
                                // negative "total refund" row, and an agent top-up gets a total
                                // row and a fee row formatted by CurrencyFormatUtil. Any other
                                // type gets a single price row.
                                when (transactionDetailModel.bizOrderType.lowercase(Locale.ROOT)) {
                                    BizOrderType.REFUND.type -> {
                                        addDetailItem(
                                            getString(R.string.total_refund), getString(
                                                R.string.transaction_negative_rupiah_currency,
                                                formatNumber(transactionDetailModel.amount)
                                            )
                                        )
                                    }

                                    BizOrderType.AGENT_TOPUP.type -> {
                                        addDetailItem(
                                            getString(R.string.transaction_detail_total_topup), getString(
                                                R.string.transaction_positive_rupiah_currency,
                                                CurrencyFormatUtil.formatAmount(transactionDetailModel.amount)
                                            )
                                        )
                                        addDetailItem(
                                            getString(R.string.transaction_detail_fee_topup), getString(
                                                R.string.transaction_positive_rupiah_currency,
                                                CurrencyFormatUtil.formatAmount(transactionDetailModel.feeAmount)
                                            )
                                        )
                                    }

                                    else -> {
                                        addDetailItem(
                                            getString(R.string.harga), getString(
                                                R.string.transaction_positive_rupiah_currency,
                                                formatNumber(transactionDetailModel.amount)
                                            )
                                        )
                                    }
                                }
                                // The amount adapter is updated once, after all addDetailItem
                                // calls for this state.
                                amountAdapter.setItems(amountItems)
                                // The QR code encodes merchantTransId and is drawn only when that
                                // id is non-empty.
                                val qrString = transactionDetailModel.merchantTransId
                                if (qrString.isNotEmpty()) {
                                    // the QR image is created on the io scheduler and handed back to the screen
                                    val qrSingle = ObservableFromCallable(QrBitmapTask(qrString))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                    // The subscription is passed to addDisposable, and showQrCode
                                    // receives the bitmap together with the encoded string.
                                    addDisposable(qrSingle.subscribe { qrBitmap -> showQrCode(qrBitmap, qrString) })
                                }
                                // Only a SUCCESS order triggers the extra detail load and the
                                // feature checks.
                                if (transactionDetailModel.getStatus() == TransactionDetailStatus.SUCCESS) {
                                    viewModel.loadTransactionDetail()
                                    viewModel.checkFeatures()
                                }
                                // Agent top-up and cash-out orders replace the header image with
                                // the QR logo; other types keep the current image.
                                if (transactionDetailModel.transactionType == BizOrderType.AGENT_TOPUP() || transactionDetailModel.isCashOut()) {
                                    getCachedView(R.id.ivTransactionDetailHeaderImage)?.let {
                                        (it as ImageView).setImageResource(R.drawable.ic_logo_qris)
                                    }
                                }
                                val transactionInfo = viewState.transactionInfo
                                val finalTransactionDetail = transactionInfo.transactionDetailModel
                                // The food-entry button is changed only when the shop id is
                                // non-null. It is shown when merchantTransType contains the food
                                // marker and hidden otherwise, and its click opens home with the
                                // shop id and this transaction.
                                transactionInfo.shopResult.shopId?.let { shopId ->
                                    getCachedView(R.id.btnDanaFoodEntry)?.let { view ->
                                        (view as DanaButtonSecondaryView).visibility =
                                            if (finalTransactionDetail.merchantTransType.isNotEmpty() && finalTransactionDetail.merchantTransType.contains(
                                                    "DANA_FOOD"
                                                )
                                            ) View.VISIBLE else View.GONE
                                    }
                                    getCachedView(R.id.btnDanaFoodEntry)?.let { view ->
                                        (view as DanaButtonSecondaryView).setOnClickListener(
                                            OpenHomeOnClickListener(this, shopId, finalTransactionDetail)
                                        )
                                    }
                                }
                                val newTransactionInfo = viewState.transactionInfo
                                val newTransactionReceiptModel = newTransactionInfo.transactionDetailModel
                                // The receipt is assembled from shop data, with an empty string
                                // for a missing name or address, and from the detail model's time,
                                // total, ids, logo and cash-out flag.
                                val transactionReceipt = TransactionReceipt(
                                    newTransactionInfo.shopResult.mainName ?: "",
                                    newTransactionInfo.shopResult.shopAddress?.address1
                                        ?: "",
                                    newTransactionReceiptModel.orderCreatedTime,
                                    newTransactionReceiptModel.totalPayment,
                                    newTransactionReceiptModel.bizOrderId,
                                    newTransactionReceiptModel.merchantTransId,
                                    newTransactionReceiptModel.merchantLogo,
                                    newTransactionReceiptModel.isCashOut()
                                )
                                // Pay methods are formatted with the activity as context after
                                // construction, and the finished receipt is stored on the activity
                                // as transactionDetail.
                                transactionReceipt.payMethods =
                                    newTransactionInfo.transactionDetailModel.formatPayMethods(this)
                                transactionDetail = transactionReceipt
                            }

                            is TransactionDetailState.Idle -> {
                                // Idle hides the loader and content and shows the response view
                                // instead.
                                showLoading(false)
                                showContent(false)
                                showResponseView(true)
                            }

                            is TransactionDetailState.SuccessCheckPrintReceiptFeature -> {
                                // The print button's visibility follows the print-receipt feature
                                // flag, in both directions.
                                getCachedView(R.id.btnTransactionDetailPrintReceipt)?.let {
                                    (it as ButtonProgressView).visibility =
                                        if (viewState.isPrintReceiptEnable) View.VISIBLE else View.GONE
                                }
                            }

                            is TransactionDetailState.SuccessCheckShareReceiptFeature -> {
                                // The share icon is set only when the feature is enabled; a
                                // disabled flag leaves the right button unchanged.
                                if (viewState.isShareReceiptEnable) {
                                    setRightButtonIcon(R.drawable.ic_transaction_share_receipt)
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 or 1 casts the owner to ManageMenuDetailActivity and reads
                // the update as ShopState.
                val activity = owner as ManageMenuDetailActivity
                (t as ShopState?)?.let { viewState ->
                    with(activity) {
                        when (viewState) {
                            is ShopState.CategoriesLoaded -> {
                                // Loaded categories hide the progress bar and error panel, then
                                // show the detail content and the button row.
                                getCachedView(R.id.progressBar)?.let {
                                    ViewUtils.hide(it as ContentLoadingProgressBar)
                                }
                                getCachedView(R.id.clSomethingError)?.let {
                                    ViewUtils.hide(it as ConstraintLayout)
                                }
                                getCachedView(R.id.clManageMenuDetail)?.let {
                                    ViewUtils.show(it as ConstraintLayout)
                                }
                                getCachedView(R.id.layoutButtonManageMenu)?.let {
                                    ViewUtils.show(it as LinearLayout)
                                }
                                // The dropdown lists category names in the same order as options,
                                // so a position in the dropdown matches an index into options.
                                options = viewState.items
                                val arrayAdapter = ArrayAdapter(
                                    baseContext,
                                    R.layout.list_menu_category,
                                    viewState.items.map { it.category }
                                )
                                (getCachedView(R.id.tilInputDropdown) as TextInputLayout?)?.editText?.let {
                                    (it as? AutoCompleteTextView)?.setAdapter(
                                        arrayAdapter
                                    )
                                }
                            }

                            is ShopState.ShopInfoLoaded -> {
                                // The shop's autoApproveChanges flag is copied into isAutoUpdate;
                                // no view changes here.
                                isAutoUpdate = viewState.shop.autoApproveChanges
                            }

                            is ShopState.Loading -> {
                                // Both Loading and Idle open the result dialog through
                                // showResultDialog.
                                showResultDialog()
                            }

                            is ShopState.Empty -> {
                                // Empty shows the progress bar and hides the error panel, the
                                // button group and the content. The layoutButtonManageMenu row is
                                // left as it was.
                                getCachedView(R.id.progressBar)?.let {
                                    ViewUtils.show(it as ContentLoadingProgressBar)
                                }
                                getCachedView(R.id.clSomethingError)?.let {
                                    ViewUtils.hide(it as ConstraintLayout)
                                }
                                getCachedView(R.id.groupManageMenuDetailButton)?.let {
                                    ViewUtils.hide(it as Group)
                                }
                                getCachedView(R.id.clManageMenuDetail)?.let {
                                    ViewUtils.hide(it as ConstraintLayout)
                                }
                            }

                            is ShopState.Idle -> {
                                showResultDialog()
                            }

                            is ShopState.Failed -> {
                                // Failed hides progress, the button group, the content and the
                                // button row, then shows the error panel. Its title and message
                                // are set from string resources through baseContext.
                                getCachedView(R.id.progressBar)?.let {
                                    ViewUtils.hide(it as ContentLoadingProgressBar)
                                }
                                getCachedView(R.id.groupManageMenuDetailButton)?.let {
                                    ViewUtils.hide(it as Group)
                                }
                                getCachedView(R.id.clManageMenuDetail)?.let {
                                    ViewUtils.hide(it as ConstraintLayout)
                                }
                                getCachedView(R.id.layoutButtonManageMenu)?.let {
                                    ViewUtils.hide(it as LinearLayout)
                                }
                                getCachedView(R.id.clSomethingError)?.let {
                                    ViewUtils.show(it as ConstraintLayout)
                                }
                                getCachedView(R.id.tvSomethingErrorTitle)?.let { view ->
                                    (view as TextView).text =
                                        baseContext.getString(R.string.something_error_title)
                                }
                                getCachedView(R.id.tvSomethingErrorMessage)?.let { view ->
                                    (view as TextView).text =
                                        baseContext.getString(R.string.something_error_message)
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    // Groups the amount with the app locale; an amount that can't be parsed is shown as it is
    private fun formatNumber(amountValue: String): String {
        // The input is kept as the default, so a failed parse returns the amount exactly as given.
        var formatted = amountValue
        try {
            // With the Indonesian grouping of AppLocale.locale "15000" becomes "15.000"; a parse
            // error is caught and the amount is kept as it is.
            formatted = NumberFormat.getNumberInstance(AppLocale.locale)
                .format(amountValue.toDouble())
        } catch (e: Exception) {
        }
        // The result is the grouped number on success or the original string on any exception.
        return formatted
    }
}
