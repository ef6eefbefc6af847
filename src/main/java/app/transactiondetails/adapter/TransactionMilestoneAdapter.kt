/*
 * Chooses a view holder for each pending-milestone row from the type stored on the item, building
 * a first-style holder for the FIRST type and a last-style holder for everything else.
 */
package app.transactiondetails.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.food.cashierapp.transactiondetails.enum_.TransactionPendingMilestonesType
import transactiondetail2.PendingMilestonesFirstViewHolder
import transactiondetail2.PendingMilestonesLastViewHolder
import transactiondetails.model.TransactionPendingMilestones

class TransactionMilestoneAdapter :
    BaseRecyclerAdapter<BaseViewHolder<TransactionPendingMilestones>, TransactionPendingMilestones>() {

    override fun getItemViewType(position: Int): Int {
        // When getItem yields null, the row is reported with the LAST type so it still maps to a
        // holder.
        return getItem(position)?.type ?: TransactionPendingMilestonesType.LAST.invoke()
    }

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return when (viewType) {

            TransactionPendingMilestonesType.FIRST.invoke() -> {
                PendingMilestonesFirstViewHolder(parent)
            }

            TransactionPendingMilestonesType.LAST.invoke() -> {
                PendingMilestonesLastViewHolder(parent)
            }

            else -> {
                // Unknown view types fall back to the last-style holder instead of failing.
                PendingMilestonesLastViewHolder(parent)
            }


        }
    }


}
