/*
 * Shows a loading row from its layout alone; bind only casts the data, so a non-null value of
 * another type throws and nothing is written.
 */
package app.transactionhistory.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import transaction.history.TransactionHistoryDataModel

class TransactionLoadingViewHolder(
    parent: RecyclerView
) : BaseViewHolder<Any>(parent.context, R.layout.view_transaction_history_loading_viewholder, parent) {

    override fun bind(data: Any?) {
        data as TransactionHistoryDataModel?
    }
}
