/*
 * Holder for the first row of a pending-milestones list; it shows only the milestone title.
 */
package transactiondetail2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import transactiondetails.model.TransactionPendingMilestones

class PendingMilestonesFirstViewHolder(parent: RecyclerView): BaseViewHolder<TransactionPendingMilestones>(parent.context, R.layout
    .item_transaction_pending_milestones_first, parent) {
    override fun bind(data: TransactionPendingMilestones?) {
        // With null data, the title view keeps whatever text it was last given.
        data?.run {
            itemView.findViewById<TextView>(R.id.tvTransactionPendingMilestones).text = title
        }
    }

}
