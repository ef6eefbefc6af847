/*
 * Renders a numbered page strip in a RecyclerView. setPagination stores the item count and
 * listener, and buildPageItems turns totalItems, a fixed pageSize and currentPage into the
 * Pagination list that the adapter shows. A page tap or setCurrentPage updates currentPage,
 * notifies the PageListener, then rebuilds the whole list so the window and active marks follow.
 */
package id.dana.food.baseui.richview.pagination

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRichView
import id.dana.kasir.R
import kotlin.math.ceil
import app.pagination.Pagination
import pagination.PageListener
import pagination.PaginationAdapter
import pagination.SpacingItemDecoration

class PaginationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    override val layout: Int
        get() = R.layout.view_pagination

    /**
     * Caches findViewById results by id, filled on first lookup.
     */
    private var viewCache = linkedMapOf<Int, View>()

    lateinit var paginationAdapter: PaginationAdapter

    /**
     * Stays zero until setPagination; with pageSize also zero, 0.0 / 0 is NaN and toInt gives 0
     * pages.
     */
    private var totalItems: Int = DEFAULT_VALUE
    private var pageSize: Int = DEFAULT_VALUE
    /**
     * One-based. Only setCurrentPage and page taps change it, and setPagination does not reset it.
     */
    var currentPage: Int = 1
        private set
    private var pageChangeListener: PageListener? = null
    /**
     * Only changes the strip's alpha: half while loading, full otherwise.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            if (value) {
                findCachedView<RecyclerView>(R.id.rvPagination)?.alpha = 0.5f
            } else {
                findCachedView<RecyclerView>(R.id.rvPagination)?.alpha = 1f
            }
        }

    override fun initContent() {
        paginationAdapter = PaginationAdapter()
        // The lambda gets the tapped page number. currentPage is set first because buildPageItems
        // reads it.
        paginationAdapter.clickListener = {
            currentPage = it
            pageChangeListener?.onPageSelected(currentPage)
            paginationAdapter.setItems(buildPageItems())
        }
        findCachedView<RecyclerView>(R.id.rvPagination)?.apply {
            adapter = paginationAdapter
            addItemDecoration(SpacingItemDecoration())
        }
    }

    /**
     * Shows a window of the current page plus or minus one, clamped to 1..numberOfPages. The first
     * and last pages are added outside the window, with a Pagination(type = 1) item between, when they
     * fall outside it. Example: 23 items, size 5 gives 5 pages; at page 3 the list is
     * [Pagination(type = 2), 1, Pagination(type = 1), 2, 3, 4, Pagination(type = 1), 5, Pagination(type = 3)].
     */
    fun buildPageItems(): ArrayList<Pagination> {
        val pageItems: ArrayList<Pagination> = ArrayList()
        // Double division with ceil rounds a partial last page up: 23 / 5 = 4.6 gives 5, where
        // integer division would give 4.
        val numberOfPages: Int = ceil(totalItems.toDouble() / pageSize).toInt()

        // One page either side of the current one: at page 1 of 5 the window 0..2 clamps to 1..2,
        // and at page 5 of 5 the window 4..6 clamps to 4..5.
        var startPage = currentPage - 1
        var endPage = currentPage + 1

        if (startPage <= 0) {
            startPage = 1
        }

        if (endPage >= numberOfPages) {
            endPage = numberOfPages
        }

        pageItems.add(
            Pagination(type = 2).apply {
                // The leading type 2 item is active on every page but the first, and the trailing
                // type 3 item on every page but the last.
                if (currentPage != 1) {
                    active = true
                }
            }
        )


        // At page 2 the window already starts at 1, so no separate first page or separator is
        // added.
        if (startPage > 1) {
            pageItems.add(Pagination(text = 1.toString(), page = 1))
            pageItems.add(Pagination(type = 1))
        }

        // With zero pages endPage clamps to 0, so this range is empty.
        for (i in startPage..endPage) {
            pageItems.add(
                Pagination(text = i.toString(), page = i).apply {
                    if (i == currentPage) {
                        active = true
                    }
                }
            )
        }

        if (endPage < numberOfPages) {
            pageItems.add(Pagination(type = 1))
            pageItems.add(Pagination(text = numberOfPages.toString(), page = numberOfPages))
        }

        pageItems.add(
            Pagination(type = 3).apply {
                if (currentPage != numberOfPages) {
                    active = true
                }
            }
        )

        return pageItems
    }

    /**
     * Repeats the tap steps, so the listener also hears programmatic changes.
     */
    fun setCurrentPage(page: Int) {
        currentPage = page
        pageChangeListener?.onPageSelected(page)
        paginationAdapter.setItems(buildPageItems())
    }

    fun setPagination(totalItems: Int, listener: PageListener) {
        this.totalItems = totalItems
        pageSize = 5
        pageChangeListener = listener
        // paginationAdapter is lateinit, so this throws if initContent has not yet assigned it.
        paginationAdapter.setItems(buildPageItems())
    }

    fun <T : View> findCachedView(id: Int): T? {
        // The lookup runs from the base constructor too, before viewCache is set: then the view is found uncached.
        val v = (viewCache as MutableMap<Int, View>?)?.get(id) ?: findViewById<View>(id)?.also {
            (viewCache as MutableMap<Int, View>?)?.put(id, it)
        }
        // as? returns null instead of throwing when the found view is not a T.
        @Suppress("UNCHECKED_CAST")
        return v as? T
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
