/*
 * Picks a header holder for items of type 0 and a payment-item holder for every other type,
 * reading the type from each TransactionDetailItemModel.
 */
package app.transactiondetails.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import transactiondetail2.HeaderViewHolder
import transactiondetail2.PaymentItemViewHolder
import transactiondetails.model.TransactionDetailItemModel

class TransactionMilestoneAdapterHeader :
    BaseRecyclerAdapter<BaseViewHolder<TransactionDetailItemModel>, TransactionDetailItemModel>() {

    override fun getItemViewType(position: Int): Int {
        // A null item is treated as type 1, which onCreateViewHolder turns into a payment-item
        // holder.
        return getItem(position)?.type ?: 1
    }

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return when (viewType) {

            0 -> {
                HeaderViewHolder(parent)
            }

            1 -> {
                PaymentItemViewHolder(parent)
            }

            else -> {
                PaymentItemViewHolder(parent)
            }


        }
    }


}
