/*
 * Renders transaction history rows of several kinds, choosing a holder for each row from its
 * model's type. Only item rows receive the three-string click callback passed in at construction.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.transactionhistory.adapter.TransactionHeaderViewHolder
import app.transactionhistory.adapter.TransactionItemViewHolder
import app.transactionhistory.adapter.TransactionLoadingViewHolder
import app.transactionhistory.adapter.TransactionShimmerViewHolder
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import transaction.history.TransactionHistoryDataModel

class TransactionHistoryAdapter(
    val onTransactionHistoryItemClickListener: Function3<String, String, String, Unit>
) : BaseRecyclerAdapter<BaseViewHolder<TransactionHistoryDataModel>, TransactionHistoryDataModel>() {

    /**
     * A missing item or a null type falls back to 0, which makes a header row.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.type ?: 0

    /**
     * Only 0, 2 and 3 are special; every other type, 1 included, becomes a clickable item row.
     */
    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): BaseViewHolder<TransactionHistoryDataModel> = when (viewType) {
        0 -> TransactionHeaderViewHolder(parent)
        2 -> TransactionLoadingViewHolder(parent)
        3 -> TransactionShimmerViewHolder(parent)
        else -> TransactionItemViewHolder(parent, onTransactionHistoryItemClickListener)
    }
}
