/*
 * A currency input for a payment amount, with a label, an inline error text and icon, and range
 * checking. Layout attributes supply the label text and the maximum. Each text change clears the
 * error and tells changeListener whether anything is typed. Losing focus runs validateAmount,
 * which shows an error when the value falls outside minAmount and maxAmount. Child views are
 * reached through findCachedView, which caches each one after its first lookup.
 */
package id.dana.food.cashierapp.payment.richview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import extensions.gone
import extensions.visible
import id.dana.food.baseui.richview.currencyfield.CurrencyFieldView
import id.dana.kasir.R
import java.math.BigDecimal
import java.text.NumberFormat
import app.ui.common.BaseRichView
import util.common.AppLocale

class PaymentAmountFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs, DEFAULT_STYLE) {

    override val layout: Int
        get() = R.layout.view_payment_amount_field

    var hintText: String? = null
    var focused: Boolean = false
    /**
     * Inclusive upper bound, since validation fails only above it; readAttributes may replace it
     * from the layout, falling back to the same default.
     */
    var maxAmount: BigDecimal = BigDecimal(9999999)
    /**
     * Both error resources receive their bound, formatted as Rp plus grouped digits, as the format
     * argument.
     */
    var maxAmountErrorRes: Int = R.string.error_amount_max
    var minAmountErrorRes: Int = R.string.error_amount_minimum
    /**
     * Inclusive lower bound: a value equal to it passes.
     */
    var minAmount: BigDecimal = BigDecimal(1)
    /**
     * Called with true while the field holds any text and with false once it is emptied.
     */
    var changeListener: ((Boolean) -> Unit)? = null
    /**
     * Created on the first findCachedView call.
     */
    private var viewCache: MutableMap<Int, View>? = null

    override fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PaymentAmountFieldView,
            DEFAULT_STYLE, 0
        ).apply {
            // Recycling in finally releases the TypedArray even if reading a value throws.
            try {
                hintText = getString(1)
                maxAmount =
                    BigDecimal(
                        getInt(
                            0,
                            9999999
                        )
                    )
            } finally {
                recycle()
            }
        }
    }

    override fun initContent() {
        findCachedView<TextView>(R.id.tvPaymentAmount)?.text = hintText

        findCachedView<CurrencyFieldView>(R.id.etPaymentAmount)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Typing clears any error that is shown
                    resetErrorState()
                    // The listener hears whether an amount is entered at all.
                    changeListener?.invoke(!s.isNullOrEmpty())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // focused is updated before validation, so a later resetErrorState picks colours for
            // the new focus state.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                focused = hasFocus
                if (!hasFocus) {
                    validateAmount()
                }
            }
        }
    }

    /**
     * Groups the digits for AppLocale.locale; for example, 9999999 becomes 9,999,999 in a
     * comma-grouping locale. If formatting throws, the plain digits are kept, and Rp plus that
     * text fills the resource string.
     */
    fun formatErrorMessage(resource: Int, errorAmount: Int): String {
        var amount = errorAmount.toString()
        try {
            amount = NumberFormat.getNumberInstance(AppLocale.locale)
                .format(amount.toDouble())
        } catch (e: Exception) {
            // keep the unformatted amount
        }
        return resources.getString(resource).format("Rp$amount")
    }

    /**
     * Worked examples with the defaults: an empty value or 0 fails the minimum check and shows the
     * minimum message; 10000000 passes the minimum but fails the maximum, so only the maximum
     * message shows; 500 passes both and returns true.
     */
    fun validateAmount(): Boolean {
        val value = findCachedView<CurrencyFieldView>(R.id.etPaymentAmount)?.value
        var success = true

        // check min amount
        if (!value.isNullOrEmpty() && value.toBigDecimal() >= minAmount) {
            success = true
        } else {
            success = false
            showError(formatErrorMessage(minAmountErrorRes, minAmount.toInt()))
        }

        // check max amount
        if (!value.isNullOrEmpty() && value.toBigDecimal() > maxAmount) {
            success = false
            showError(formatErrorMessage(maxAmountErrorRes, maxAmount.toInt()))
        }

        return success
    }

    /**
     * The red text, icon, border and label stay until the next text change calls resetErrorState.
     */
    fun showError(message: String) {
        findCachedView<TextView>(R.id.tvErrorCurrency)?.apply {
            visible()
            text = message
        }

        findCachedView<ImageView>(R.id.ivErrorCurrency)?.apply {
            visible()
        }
        setBackgroundPaymentAmount(R.drawable.bg_border_bottom_red_40)
        setTextColorPaymentAmount(R.color.red_40)
    }

    /**
     * Clearing non-empty text fires onTextChanged, which resets the error and reports false to
     * changeListener.
     */
    fun clearAmount() {
        findCachedView<CurrencyFieldView>(R.id.etPaymentAmount)?.text?.clear()
    }

    /**
     * Restores yellow styling while the field has focus and grey border with secondary label
     * colour otherwise.
     */
    private fun resetErrorState() {
        findCachedView<TextView>(R.id.tvErrorCurrency)?.text = ""
        findCachedView<ImageView>(R.id.ivErrorCurrency)?.gone()
        when (focused) {
            true -> {
                setBackgroundPaymentAmount(R.drawable.bg_border_bottom_yellow_40)
                setTextColorPaymentAmount(R.color.yellow_40)
            }
            else -> {
                setBackgroundPaymentAmount(R.drawable.bg_border_bottom_grey_40)
                setTextColorPaymentAmount(R.color.secondary)
            }
        }
    }

    /**
     * Parses the field's value as an Int, so the value must be digits that fit in an Int.
     */
    fun getAmount(): Int {
        return findCachedView<CurrencyFieldView>(R.id.etPaymentAmount)?.value.toString().toInt()
    }

    /**
     * Returns the currency field itself, typed as its EditText base.
     */
    fun getEditText(): EditText? {
        return findCachedView<CurrencyFieldView>(R.id.etPaymentAmount)
    }

    private fun setBackgroundPaymentAmount(drawable: Int) {
        findCachedView<CurrencyFieldView>(R.id.etPaymentAmount)?.setBackgroundResource(drawable)
    }

    private fun setTextColorPaymentAmount(color: Int) {
        findCachedView<TextView>(R.id.tvPaymentAmount)?.setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
    }

    // Looks up a child view once and keeps it by id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        // Only found views are stored, so a missing id is searched again on every call. The cast
        // to T is unchecked, so a wrong type fails only where the result is used.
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
        /**
         * Passed to BaseRichView and as defStyleAttr when reading attributes.
         */
        const val DEFAULT_STYLE = 0
    }
}
