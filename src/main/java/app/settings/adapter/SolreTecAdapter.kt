/*
 * Shows a list of SolreTecModel entries as header rows or item rows. getItemViewType turns each
 * item's viewType into an enum ordinal, onCreateViewHolder maps that ordinal to a holder, and each
 * holder's bind fills its views from the model. Item rows also load an image and attach a click
 * listener.
 */
package app.settings.adapter

import android.view.ViewGroup
import app.scanner.ActionClickListener
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import com.bumptech.glide.Glide
import id.dana.food.cashierapp.settings.enum_.SettingViewType
import id.dana.food.cashierapp.solretec.enum_.SolreTecViewType
import id.dana.kasir.R
import kotlinx.android.synthetic.main.item_usage_guidance_header.view.*
import kotlinx.android.synthetic.main.item_usage_guidance_list.view.*
import solretec.model.SolreTecModel

class SolreTecAdapter : BaseRecyclerAdapter<BaseViewHolder<SolreTecModel>, SolreTecModel>() {

    /**
     * An item that is null or has no viewType reports SettingViewType.HEADER's ordinal, which
     * onCreateViewHolder then matches against SolreTecViewType ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as SolreTecModel?)?.viewType?.ordinal
                ?: SettingViewType.HEADER.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SolreTecModel> {
        // View types are matched by enum ordinal, so reordering SolreTecViewType changes
        // which holder each item gets.
        return when (viewType) {
            SolreTecViewType.HEADER.ordinal -> SolreTecHeaderViewHolder(parent)
            SolreTecViewType.ITEM.ordinal -> SolreTecItemViewHolder(parent)
            else -> SolreTecHeaderViewHolder(parent)
        }
    }

    class SolreTecHeaderViewHolder(parent: ViewGroup) :
            BaseViewHolder<SolreTecModel>(parent.context, R.layout.item_usage_guidance_header, parent) {
        /**
         * A null model leaves the recycled row's title text as it was.
         */
        override fun bind(model: SolreTecModel?) {
            model?.apply {
                itemView.tvHeaderTitle?.text = solreTecHeader
            }
        }
    }

    class SolreTecItemViewHolder(parent: ViewGroup) : BaseViewHolder<SolreTecModel>(parent.context,
            R.layout.item_usage_guidance_list, parent) {

        /**
         * Kept so that bind can give Glide the parent's context.
         */
        val parentView: ViewGroup = parent

        override fun bind(model: SolreTecModel?) {
            model?.apply {
                itemView.tvSolreTecTitle?.text = solreTecTitle
                itemView.tvSolreTecDescription?.text = solreTecDescription
                // The same placeholder shows while the image loads and also stays in place if
                // loading fails.
                itemView.ivSolreTec?.let { it1 ->
                    Glide.with(parentView.context)
                            .load(solreTecImageUrl)
                            .placeholder(R.drawable.ic_empty_state_placeholder)
                            .error(R.drawable.ic_empty_state_placeholder)
                            .into(it1)
                }
            }

            // The click listener is set on every bind, even when the model is null.
            itemView.llSolreTecHeader?.setOnClickListener(
                    ActionClickListener(this, 9)
            )
        }

        companion object {
            const val DEFAULT_POSITION: Int = 0
        }
    }
}
