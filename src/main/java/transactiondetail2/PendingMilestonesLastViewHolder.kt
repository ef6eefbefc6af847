/*
 * Holder for the last row of a pending-milestones list. Unlike the first-row holder, it shows the
 * milestone's dateTime as well as its title.
 */
package transactiondetail2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import transactiondetails.model.TransactionPendingMilestones

class PendingMilestonesLastViewHolder(parent: RecyclerView): BaseViewHolder<TransactionPendingMilestones>(parent.context, R.layout
    .item_transaction_pending_milestones_last, parent) {
    override fun bind(data: TransactionPendingMilestones?) {
        // Null data leaves both views as they were.
        data?.run {
            itemView.findViewById<TextView>(R.id.tvTransactionPendingMilestones).text = title
            itemView.findViewById<TextView>(R.id.tvTransactionPendingMilestonesDateTime).text = dateTime
        }
    }
}
