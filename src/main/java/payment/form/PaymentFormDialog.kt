/*
 * Bottom sheet in which the cashier enters or picks a payment amount and chooses how to collect
 * it. setDialogListeners wires the recommendation list, the pencil icon and three buttons, then
 * fills the amount field and the button states from the fragment arguments. Every view lookup goes
 * through findViewCached, which needs the fragment's view to exist. Output leaves only through
 * formListener: onAmountChanged carries the raw field text on cancel or dismiss, and
 * onPaymentSubmitted carries the parsed amount and type before submitPayment closes the sheet.
 */
package payment.form

import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.amount.AmountAdapter
import app.ui.common.BasePresenterBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.cashierapp.payment.richview.paymentformdialog.model.PaymentType
import id.dana.kasir.R
import java.text.NumberFormat
import app.payment.config.PaymentButtonState
import app.payment.config.PaymentDialogForm as PaymentSubmitted
import util.common.AppLocale

class PaymentFormDialog : BasePresenterBottomSheet() {

    /**
     * Set formListener before the user can interact, since every call through it is skipped while
     * it is null.
     */
    interface PaymentFormListener {
        fun onPaymentSubmitted(submission: PaymentSubmitted)
        fun onAmountChanged(value: String)
    }

    override fun getLayoutResId(): Int = R.layout.view_payment_form
    override fun getSheetContainer(): FrameLayout? = findViewCached(R.id.bsPaymentForm) as FrameLayout?

    override fun setDialogListeners() {
        super.setDialogListeners()
        (findViewCached(R.id.rvRecommendationAmount) as RecyclerView?)?.apply {
            val amountAdapter = AmountAdapter()
            // A tapped recommendation first reports the text already typed, then puts the tapped
            // value into the field and submits it as a QR payment. The value must be a plain
            // integer string, because toLong throws on anything else.
            amountAdapter.itemListener = object: AmountDelegate.Listener {
                override fun onClick(value: String) {
                    sendAmountText()
                    (findViewCached(R.id.paymentAmountField) as PaymentAmountFieldView?)?.amount = value.toLong()
                    submitPayment(PaymentType.QR)
                }
            }
            adapter = amountAdapter
        }
        // The pencil icon reports the field text, then submits whatever amount is already in the
        // field.
        findViewCached(R.id.ivRecommendationAmountPencil)?.let { icPencil ->
            icPencil.setOnClickListener {
                sendAmountText()
                submitPayment(PaymentType.QR)
            }
        }
        (findViewCached(R.id.paymentAmountField) as PaymentAmountFieldView?)?.apply {
            getEditText()?.apply {
                requestFocus()
                setFocusableInTouchMode(true)
            }
        }
        findViewCached(R.id.btnGenerateQr)?.apply {
            // Static QR and scan submit without sending the amount text first, unlike link and the
            // pencil icon.
            // Each button submits only an amount that passes validation (the field shows why not).
            setOnClickListener(app.clicks.DispatchClickListener(this@PaymentFormDialog, 3))
        }
        findViewCached(R.id.btnGenerateLink)?.apply {
            setOnClickListener(app.clicks.ActionClickListener(this@PaymentFormDialog, 5))
        }
        findViewCached(R.id.btnScanQr)?.apply {
            setOnClickListener(app.clicks.NavigationClickListener(this@PaymentFormDialog, 6))
        }
        arguments?.let { args ->
            args.getString("payment-form-amount")?.let { amount ->
                (findViewCached(R.id.paymentAmountField) as PaymentAmountFieldView?)?.apply {
                    getEditText()?.apply {
                        // Falls back to the raw value when it cannot be parsed as a number
                        val formatted = try {
                            NumberFormat.getNumberInstance(AppLocale.locale).format(amount.toDouble())
                        } catch (e: Exception) {
                            amount
                        }
                        setText("Rp$formatted")
                    }
                }
            }
            // For the two generate buttons, each flag sets the plain enabled state and also the
            // component styling through applyState, so both must change together.
            args.getParcelable<PaymentButtonState>("payment-form-config")?.let { config ->
                findViewCached(R.id.btnScanQr)?.apply {
                    visibility = if (config.scanQrVisible) View.VISIBLE else View.GONE
                }
                findViewCached(R.id.clRecommendationAmount)?.apply {
                    visibility = if (config.showRecommendationAmount) View.VISIBLE else View.GONE
                }
                findViewCached(R.id.btnGenerateLink)?.apply {
                    isEnabled = config.generateLinkEnabled
                }
                // Button category: 1 when enabled, 0 when disabled
                (findViewCached(R.id.btnGenerateLink) as DanaButtonSecondaryView?)?.apply {
                    applyState(
                        if (config.generateLinkEnabled) 1 else 0,
                        getString(R.string.button_generate_link),
                        null,
                        null,
                    )
                }
                findViewCached(R.id.btnGenerateQr)?.apply {
                    isEnabled = config.generateQrEnabled
                }
                (findViewCached(R.id.btnGenerateQr) as DanaButtonPrimaryView?)?.apply {
                    applyState(
                        if (config.generateQrEnabled) 1 else 0,
                        getString(R.string.button_generate_qr),
                        null,
                        null,
                    )
                }
            }
            args.getStringArrayList("payment-form-recommendation-amounts")?.let { items ->
                val adapter = (findViewCached(R.id.rvRecommendationAmount) as RecyclerView?)?.adapter
                // The adapter was attached earlier in this method, so it is null only when the
                // RecyclerView is absent from the layout, and in that case this throws.
                if (adapter == null) {
                    throw NullPointerException("null cannot be cast to non-null type id.dana.food.cashierapp.payment.adapter.RecommendationAmountAdapter")
                }
                (adapter as AmountAdapter).setItems(items)
            }
        }
    }

    /**
     * A cancel still reports the typed text before the base class handles it.
     */
    override fun onCancel(dialog: DialogInterface) {
        sendAmountText()
        super.onCancel(dialog)
    }

    override fun onStart() {
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    /**
     * Hides the keyboard once the sheet is gone, reversing the always-visible mode set in
     * attachBehavior.
     */
    override fun onDialogDismissed() {
        super.onDialogDismissed()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * submitPayment calls super.dismissSheet directly, so a submit closes the sheet without this
     * extra amount report.
     */
    override fun dismissSheet() {
        sendAmountText()
        super.dismissSheet()
    }

    override fun attachBehavior() {
        super.attachBehavior()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        setupBottomSheet(
            height = computeSheetHeight(dialog!!),
            state = BottomSheetBehavior.STATE_EXPANDED,
        )
    }

    fun isAmountValid(): Boolean {
        return (findViewCached(R.id.paymentAmountField) as PaymentAmountFieldView?)?.validateAmount() ?: false
    }

    fun sendAmountText() {
        // If the edit text is missing, calling toString on the null text gives the string "null",
        // and that is what the listener receives.
        formListener?.onAmountChanged((findViewCached(R.id.paymentAmountField) as PaymentAmountFieldView?)?.getEditText()?.text.toString())
    }

    fun submitPayment(type: PaymentType) {
        // Reports amount 0 when the field is missing, then closes the sheet through the base
        // method.
        formListener?.onPaymentSubmitted(PaymentSubmitted((findViewCached(R.id.paymentAmountField) as PaymentAmountFieldView?)?.getAmount() ?: 0, type))
        super.dismissSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        amountViewCache.clear()
    }

    /**
     * A miss falls through to a fresh lookup. A view that is not found is not stored, so it is
     * looked up again on every call.
     */
    fun findViewCached(id: Int): View? = amountViewCache[id]
        ?: findViewCachedOrCache(id)

    fun findViewCachedOrCache(id: Int): View? {
        return view?.findViewById<View?>(id)?.also { amountViewCache[id] = it }
    }

    /**
     * Holds views of the current view hierarchy only. onDestroyView clears it so that a recreated
     * view never gets stale references.
     */
    val amountViewCache = mutableMapOf<Int, View>()

    var formListener: PaymentFormListener? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
