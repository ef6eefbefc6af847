/*
 * Fills a payment row of the transaction detail list with the item's title and description text.
 */
package transactiondetail2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import transactiondetails.model.TransactionDetailItemModel

class PaymentItemViewHolder(parent: RecyclerView): BaseViewHolder<TransactionDetailItemModel>(parent.context, R.layout.view_transaction_detail_payment_item_viewholder, parent) {
    override fun bind(data: TransactionDetailItemModel?) {
        // A null item leaves both TextViews untouched, so a recycled view keeps the text of the
        // row it last showed.
        data?.run {
            itemView.findViewById<TextView>(R.id.tvTransactionDetailPaymentItemTitle).text = transactionDetailItemTitle
            itemView.findViewById<TextView>(R.id.tvTransactionDetailPaymentItemDescription).text = transactionDetailItemDescription
        }
    }

}
