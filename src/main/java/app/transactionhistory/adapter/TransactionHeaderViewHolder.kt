/*
 * Renders a date header row in the transaction history list from the bound model's createdDate,
 * shown as a two-digit day followed by the month name; a null model leaves the row unchanged.
 */
package app.transactionhistory.adapter

import android.text.format.DateFormat
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import transaction.history.TransactionHistoryDataModel

class TransactionHeaderViewHolder(
    parent: RecyclerView
) : BaseViewHolder<Any>(parent.context, R.layout.view_transaction_history_header_viewholder, parent) {

    override fun bind(data: Any?) {
        (data as TransactionHistoryDataModel?)?.let {
            // Both parts come from the same createdDate, so the 5th of March gives "05 March" in
            // the device's default locale.
            val day = DateFormat.format("dd", it.createdDate) as String
            val month = DateFormat.format("MMMM", it.createdDate) as String

            itemView.findViewById<TextView>(R.id.tvTransactionHistoryHeader)?.apply {
                text = "${day} ${month}"
            }
        }
    }

}
