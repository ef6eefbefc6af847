package viewmodel

import app.amount.AmountAdapter
import io.reactivex.functions.Consumer
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.kasir.R
import java.text.NumberFormat
import util.common.AppLocale
import app.ui.common.BaseViewHolder
import app.ui.common.ViewCachingActivity

class CashInItemClickHandler(val callback: Any?, val viewModel: Any?) :
    Consumer<Any?>, BaseViewHolder.DismissListener {
    /**
     * Runs the callback when one is given; otherwise viewModel must be a LiveDataViewModel or the
     * cast throws.
     */
    override fun accept(value: Any?) {
        (callback as ((Any?) -> Unit)?)?.invoke(value) ?: (viewModel as LiveDataViewModel<Any?>).publish(value)
    }

    /**
     * Here callback must be the CashInActivity (a ViewCachingActivity) and viewModel an AmountAdapter, or the casts throw.
     */
    override fun onItemClick(position: Int) {
        ((callback as ViewCachingActivity).getCachedView(R.id.pavCashIn) as PaymentAmountFieldView?)?.run {
            getEditText()?.let { textView ->
                val amount = (viewModel as AmountAdapter).getItem(position) as String? ?: ""
                val builder = StringBuilder().append("Rp")
                var formatted = amount
                try {
                    // For example "15000" is shown grouped in the app locale, such as "Rp15.000"
                    // where the locale groups with dots.
                    formatted = NumberFormat.getNumberInstance(AppLocale.locale).format(amount.toDouble())
                } catch (e: Exception) {
                    // an amount that is not a number is shown as it is
                }
                textView.setText(builder.append(formatted).toString())
            }
        }
    }
}
