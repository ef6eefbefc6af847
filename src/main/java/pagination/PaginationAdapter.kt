/*
 * Renders a pagination bar of Pagination items in a RecyclerView and picks a view holder for each
 * item type: numbered pages, dots, and previous or next arrows. Setting clickListener installs an
 * item click handler, and pageAt turns each tapped position into a target page. pageAt takes the
 * current page from the first active numbered item. The holders only draw the state they are
 * given, so the caller supplies the list with the active flags it wants shown.
 */
package pagination

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.pagination.Pagination
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import kotlinx.android.synthetic.main.item_pagination.view.*
import kotlinx.android.synthetic.main.item_pagination_navigation.view.*

class PaginationAdapter : BaseRecyclerAdapter<BaseViewHolder<Pagination>, Pagination>() {

    /**
     * Told the page a tap asks for: a numbered page its own; the arrows, while active, the page
     * before or after the active one. Dots ask for nothing.
     */
    var clickListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            // A null listener also clears itemClickListener, so taps stop being reported.
            itemClickListener = value?.let { listener ->
                BaseViewHolder.DismissListener { position -> pageAt(position)?.let(listener) }
            }
        }

    private fun pageAt(position: Int): Int? {
        val item = getItem(position) ?: return null
        // Without an active numbered item no page is reported, not even for a numbered tap.
        // Example: with current page 4, an active previous arrow gives 3, an active next arrow
        // gives 5 and an inactive arrow gives null.
        val current = items?.firstOrNull { it.type == 0 && it.active }?.page ?: return null
        return when (item.type) {
            0 -> item.page
            2 -> if (item.active) current - 1 else null
            3 -> if (item.active) current + 1 else null
            else -> null
        }
    }
    override fun getItemViewType(position: Int): Int {
        // A missing item is treated as type 0, a numbered page.
        val pagination = getItem(position) as Pagination?
        return pagination?.type ?: 0

    }

    // View types: 1 is a dot, 2 the previous and 3 the next navigation button
    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        // Any type other than 1, 2 or 3 gets the numbered-page holder, matching the fallback in
        // getItemViewType.
        return when (viewType) {
            1 -> DotViewHolder(parent)
            2,
            3,
                -> NavigationViewHolder(parent)
            else -> PaginationViewHolder(parent)
        }
    }

    class DotViewHolder(parent: RecyclerView) :
        BaseViewHolder<Pagination?>(parent.context, R.layout.item_pagination_dot, parent) {
        /**
         * Nothing to bind; the dot layout is static.
         */
        override fun bind(item: Pagination?) {

        }
    }

    class NavigationViewHolder(parent: RecyclerView) :
        BaseViewHolder<Pagination?>(parent.context, R.layout.item_pagination_navigation, parent) {
        override fun bind(item: Pagination?) {
            item?.let {
                // Type 2 shows a left chevron and every other type here a right one; the tint is
                // black when active and grey otherwise.
                itemView.ivNavigation?.setImageResource(if (item.type == 2) R.drawable.ic_chevron_left_24 else R.drawable.ic_chevron_right_24)
                ImageViewCompat.setImageTintList(
                    itemView.ivNavigation, ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            if (item.active) R.color.black else R.color.grey_20
                        )
                    )
                )
            }
        }
    }

    class PaginationViewHolder(parent: RecyclerView) :
        BaseViewHolder<Pagination?>(parent.context, R.layout.item_pagination, parent) {
        override fun bind(item: Pagination?) {
            item?.let {
                itemView.tvPagination?.text = item.text
                // The active page gets azure text and an azure background, the others black text
                // on grey.
                val color = if (item.active) R.color.azure else R.color.black
                context?.let { context ->
                    itemView.tvPagination?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            color
                        )
                    )
                }
                itemView.llPagination?.setBackgroundResource(
                    if (item.active) R.drawable.bg_rounded_azure_20 else R.drawable.bg_rounded_grey_20
                )
            }
        }
    }
}
