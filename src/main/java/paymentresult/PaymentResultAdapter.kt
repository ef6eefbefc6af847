/*
 * Lists payment result content as title and value rows in a RecyclerView. Every viewType gets the
 * same holder, inflated from item_payment_result_content, and bind copies the item's title and
 * value into its two text views.
 */
package paymentresult

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import payment.result.PaymentResultContent

class PaymentResultAdapter :
    BaseRecyclerAdapter<BaseViewHolder<PaymentResultContent>, PaymentResultContent>() {

    override fun onCreateViewHolder(
        viewType: Int,
        parent: RecyclerView
    ): RecyclerView.ViewHolder {
        return PaymentResultViewHolder(parent)
    }

    class PaymentResultViewHolder(parent: RecyclerView) : BaseViewHolder<PaymentResultContent>(
        parent.context, R.layout.item_payment_result_content, parent
    ) {
        override fun bind(data: PaymentResultContent?) {
            val content = data as PaymentResultContent?
            content?.let {
                with(itemView) {
                    findViewById<TextView>(R.id.tvPaymentResultTitle).text = it.title
                    findViewById<TextView>(R.id.tvPaymentResultValue).text = it.value
                }
            }
        }

    }


}
