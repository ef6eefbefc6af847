/*
 * Shows the outcome of a payment passed in the launching intent under "PAYMENT_RESULT". init reads
 * that result and fills the title, animation, amount, payment method text and icon, and a
 * collapsible list with the fee and transaction id. The list starts in the layout's own visibility
 * state, and the icon or label flips it. isBcaOneklik, getPaymentMethodName and
 * getPaymentMethodDetail turn payMethod and instId into display text. Back goes to the home page
 * and clears the task.
 */
package id.dana.food.cashierapp.paymentresult.presentation

import android.content.Intent
import android.net.Uri
import android.view.View
import com.airbnb.lottie.LottieDrawable
import paymentresult.PaymentResultAdapter
import payment.result.PaymentResultContent
import id.dana.food.baseui.BaseActivity
import id.dana.food.cashier.transaction.enum_.OrderStatus
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.paymentresult.enum_.Institution
import id.dana.food.cashierapp.transactiondetails.model.PayMethod
import id.dana.kasir.R
import kotlinx.android.synthetic.main.activity_payment_result.*
import util.hide
import util.show
import app.payment.result.PaymentResult
import util.common.AppLocale
import java.text.NumberFormat

class PaymentResultActivity : BaseActivity() {

    /**
     * Null when the extra is missing; every later read is null-safe, so the screen then keeps its
     * layout defaults plus fallback texts.
     */
    var paymentResult: PaymentResult? = null

    override fun getLayoutResId() = R.layout.activity_payment_result

    override fun init() {
        paymentResult = intent?.extras?.getParcelable("PAYMENT_RESULT")
        // A null status becomes "", which matches no branch, so the layout's default title,
        // subtitle and animations are left untouched.
        when (paymentResult?.orderStatus ?: "") {
            // Failed or closed orders also hide the detail button and payment info, so nothing
            // points to a transaction detail.
            OrderStatus.FAILED(), OrderStatus.CLOSE() -> {
                lavFireworks?.visibility = View.GONE
                clPaymentMethod?.visibility = View.GONE
                tvTitle?.text = getString(R.string.payment_failed_title)
                tvSubtitle?.text = getString(R.string.payment_failed_description)
                lavCoin?.setAnimation("lottie/payment-failed.json")
                lavCoin?.playAnimation()
                btnDetailTransaction?.hide()
                tvPaymentInfo?.hide()
            }
            // Pending loops the coin animation forever and keeps the detail button visible.
            OrderStatus.PREPARED(), OrderStatus.PROCESSING() -> {
                lavFireworks?.visibility = View.GONE
                clPaymentMethod?.visibility = View.GONE
                tvTitle?.text = getString(R.string.payment_pending_title)
                tvSubtitle?.text = getString(R.string.payment_pending_description)
                lavCoin?.setAnimation("lottie/payment-pending.json")
                lavCoin?.repeatCount = LottieDrawable.INFINITE
                lavCoin?.playAnimation()
            }
        }
        paymentResult?.run {
            tvPaymentAmount?.let { view ->
                // Falls back to the raw value when it can't be parsed as a number
                var formattedAmount = amount
                try {
                    formattedAmount = NumberFormat.getNumberInstance(AppLocale.locale)
                        .format(formattedAmount.toDouble())
                } catch (e: Exception) {
                }
                view.text = "Rp$formattedAmount"
            }
            // A non-empty server message replaces the status subtitle set above, so this must run
            // after the when block.
            if (!message.isNullOrEmpty()) {
                tvSubtitle?.text = message
            }
        }

        // For cards the text is the issuing bank code, the method name and the last four digits,
        // e.g. "<bank> <name> (1234)"; a null bank code or last-four value is printed as "null".
        tvPaymentMethod?.text = if (isBcaOneklik()) {
            getPaymentMethodDetail()
        } else {
            when (paymentResult?.payMethod) {
                PayMethod.DEBIT_CARD(), PayMethod.CREDIT_CARD(), PayMethod.DIRECT_DEBIT_DEBIT_CARD() -> "${paymentResult?.issuingBankCode} ${getPaymentMethodDetail()}"
                else -> getPaymentMethodName()
            }
        }

        // A direct-debit debit card always gets its own icon whatever instId is. An unknown instId
        // gives null, and the image view keeps whatever it already shows.
        val payIcon = if (paymentResult?.payMethod == PayMethod.DIRECT_DEBIT_DEBIT_CARD()) {
            R.drawable.ic_payment_success_direct_debit
        } else {
            when (paymentResult?.instId) {
                Institution.MASTERCARD() -> R.drawable.ic_payment_success_mastercard
                Institution.VISA() -> R.drawable.ic_payment_success_visa
                Institution.GPN() -> R.drawable.ic_payment_sucess_gpn
                Institution.JCB() -> R.drawable.ic_payment_success_jcb
                Institution.DANA() -> R.drawable.ic_payment_sucess_dana
                Institution.BCA_ONEKLIK() -> R.drawable.ic_payment_sucess_bca
                else -> null
            }
        }

        payIcon?.run {
            ivPaymentMethod?.setImageResource(payIcon)
        }

        rvPaymentContent?.run {
            adapter = PaymentResultAdapter().also { adapter ->
                adapter.setItems(arrayListOf<PaymentResultContent>().apply {
                    // The fee row is skipped only for an empty value or exactly "0"; a value like
                    // "0.00" still adds a row, formatted the same way as the amount.
                    if (!paymentResult?.feeAmount.isNullOrEmpty() && paymentResult?.feeAmount != "0") {
                        var formattedFee = paymentResult?.feeAmount ?: "0"
                        try {
                            formattedFee = NumberFormat.getNumberInstance(AppLocale.locale)
                                .format(formattedFee.toDouble())
                        } catch (e: Exception) {
                        }
                        add(
                            PaymentResultContent(
                                this@PaymentResultActivity.getString(R.string.payment_result_fee_amount),
                                "Rp$formattedFee"
                            )
                        )
                    }
                    // The transaction id row is always added, showing "0" when merchantTransId is
                    // null.
                    add(
                        PaymentResultContent(
                            this@PaymentResultActivity.getString(R.string.payment_result_transaction_id),
                            paymentResult?.merchantTransId ?: "0"
                        )
                    )
                })
            }
        }

        // runCatching swallows a failure to start the dialer, e.g. when no app handles
        // ACTION_DIAL.
        tvCallCenter?.setOnClickListener {
            runCatching {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550123")))
            }
        }

        // Opens the payment's detail (the pending one for an off-us cash-in still in process).
        btnDetailTransaction?.setOnClickListener(app.clicks.ViewClickHandler(this, 6))

        // Both the arrow icon and the label run the same toggle.
        ivPaymentDetail?.setOnClickListener {
            togglePaymentDetail()
        }

        tvPaymentDetail?.setOnClickListener {
            togglePaymentDetail()
        }
    }

    /**
     * True only when both the NET_BANKING method and the BCA OneKlik institution id match.
     */
    fun isBcaOneklik(): Boolean {
        return paymentResult?.payMethod == PayMethod.NET_BANKING() && paymentResult?.instId == Institution.BCA_ONEKLIK()
    }

    fun togglePaymentDetail() {
        // The current state is read from the list's visibility, with no separate flag. Unlike the
        // other views, this read has no null-safe call.
        if (rvPaymentContent.visibility == View.VISIBLE) {
            rvPaymentContent?.hide()
            ivPaymentDetail?.setImageResource(R.drawable.ic_arrow_down)
            tvPaymentDetail?.text = getString(R.string.payment_success_detail)
        } else {
            rvPaymentContent?.show()
            ivPaymentDetail?.setImageResource(R.drawable.ic_arrow_up)
            tvPaymentDetail?.text = getString(R.string.payment_success_hide_detail)
        }
    }

    /**
     * Opens the home page and finishAffinity closes this activity and those below it in the task,
     * so back never returns to the payment flow.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, HomePageActivity::class.java))
        finishAffinity()
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.payment_success_page_title))
        setLeftButtonIcon(R.drawable.ic_close_white)
    }

    fun getPaymentMethodName(): String {
        // Branches are checked in order, so OneKlik wins over the plain NET_BANKING label. An
        // unlisted method such as "QR_PAY" becomes "QR PAY", and a null payMethod becomes the
        // string "null".
        return when {
            isBcaOneklik() -> getString(R.string.payment_success_bca_oneklik)
            paymentResult?.payMethod == PayMethod.VIRTUAL_ACCOUNT() -> getString(R.string.paymethod_virtual_account)
            paymentResult?.payMethod == PayMethod.BALANCE() -> getString(R.string.payment_success_dana_balance)
            paymentResult?.payMethod == PayMethod.DIRECT_DEBIT() -> getString(R.string.payment_success_debit)
            paymentResult?.payMethod == PayMethod.DIRECT_DEBIT_DEBIT_CARD() -> getString(R.string.payment_success_debit)
            paymentResult?.payMethod == PayMethod.DEBIT_CARD() -> getString(R.string.payment_success_debit)
            paymentResult?.payMethod == PayMethod.NET_BANKING() -> getString(R.string.paymethod_net_banking)
            paymentResult?.payMethod == PayMethod.NETWORK_PAY() -> getString(R.string.paymethod_network_pay)
            paymentResult?.payMethod == PayMethod.CREDIT_CARD() -> getString(R.string.payment_success_credit)
            paymentResult?.payMethod == PayMethod.COUPON() -> getString(R.string.paymethod_coupon)
            else -> paymentResult?.payMethod?.replace("_", " ").toString()
        }
    }

    /**
     * Appends the last four digits in parentheses; a null value shows as "(null)".
     */
    fun getPaymentMethodDetail(): String {
        return "${getPaymentMethodName()} (${paymentResult?.cardLast4Digits})"
    }
}
