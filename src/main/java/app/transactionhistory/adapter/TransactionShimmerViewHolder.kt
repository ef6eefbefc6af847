/*
 * Shows a placeholder row whose four placeholder views each get a skeleton shimmer on bind.
 * startShimmer wraps one view in a ViewSkeletonScreen with a grey skeleton layout, a 1500 ms
 * duration, a shimmer colour and rounded corners, and starts it at once.
 */
package app.transactionhistory.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import transaction.history.TransactionHistoryDataModel
import com.ethanhua.skeleton.ViewSkeletonScreen

class TransactionShimmerViewHolder(
    parent: RecyclerView
) : BaseViewHolder<Any>(parent.context, R.layout.view_transaction_history_shimmering_viewholder, parent) {

    /**
     * A missing view is skipped, so the other placeholders still shimmer.
     */
    fun startShimmer(view: View?) {
        view?.let {
            val builderStop = ViewSkeletonScreen.Builder(view)
            builderStop.layout = R.layout.view_default_skeleton_grey
            builderStop.duration(1500)
            builderStop.autoStart = true
            builderStop.color(R.color.shimmeringWhite)
            builderStop.shimmerCorner = 20
            builderStop.start()
        }
    }

    /**
     * Every bind builds new skeleton screens; the data is cast but never read.
     */
    override fun bind(data: Any?) {
        data as TransactionHistoryDataModel?

        startShimmer(itemView.findViewById<View>(R.id.vTransactionHistoryTitleShimmer))
        startShimmer(itemView.findViewById<View>(R.id.vTransactionHistoryTimeShimmer))
        startShimmer(itemView.findViewById<View>(R.id.vTransactionHistoryAmountShimmer))
        startShimmer(itemView.findViewById<View>(R.id.vTransactionHistoryStatusShimmer))
    }

}
