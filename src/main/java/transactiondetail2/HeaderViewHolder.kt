/*
 * Holder for the payment header row of the transaction detail list. bind ignores its data, so the
 * row shows only the layout's fixed content.
 */
package transactiondetail2

import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import transactiondetails.model.TransactionDetailItemModel

class HeaderViewHolder(parent: RecyclerView): BaseViewHolder<TransactionDetailItemModel>(parent.context, R.layout.view_transaction_detail_payment_header_viewholder, parent) {
    override fun bind(data: TransactionDetailItemModel?) {

    }
}
