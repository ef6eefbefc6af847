/*
 * Defines the list states the home tab renders, plus extensions on HomeTabController and
 * TransactionHistoryAdapter that the renderer calls to reach the adapter, the page counter, the
 * empty state and the loading row. The page counter lives outside the adapter, in adapterPages
 * keyed by adapter instance. It therefore disappears with the adapter and reads back as 1 until
 * setPage is called.
 */
package id.dana.food.cashierapp.ralreRio.presentation

import androidx.recyclerview.widget.RecyclerView
import app.adapter.TransactionHistoryAdapter
import id.dana.kasir.R
import transaction.history.TransactionHistoryDataModel
import transactionhistory.HomeTabController
import java.util.WeakHashMap

/**
 * The transaction list states the shared view state observer renders on the home tab (kind 3):
 * Idle shows placeholder rows, Loaded brings a page of transactions (a refresh replaces the rows,
 * otherwise they are appended; hasNext tells whether another page follows), Failed shows the empty
 * state and Error ends a failed load-more.
 */
sealed class TransactionListState {
    /**
     * Singleton states carry no data and compare by identity.
     */
    object Idle : TransactionListState()

    /**
     * A data class, so two Loaded values with equal lists and flags are equal.
     */
    data class Loaded(
        val transactions: List<TransactionHistoryDataModel>,
        val hasNext: Boolean,
        val isRefresh: Boolean
    ) : TransactionListState()

    object Failed : TransactionListState()

    object Error : TransactionListState()
}

/** The home tab's transaction list adapter; the tab's view must exist. */
internal val HomeTabController.transactionAdapter: TransactionHistoryAdapter
    get() = view!!.findViewById<RecyclerView>(R.id.rvTransactionHistory).adapter as TransactionHistoryAdapter

/** Redraws every row. */
internal fun TransactionHistoryAdapter.notifyDataChanged() = notifyDataSetChanged()

/**
 * Weak keys: an entry goes away once its adapter is garbage collected. The map is not
 * synchronized.
 */
private val adapterPages = WeakHashMap<TransactionHistoryAdapter, Int>()

/** The page counter kept for the adapter's rows; 1 until set. */
internal fun TransactionHistoryAdapter.getPage(): Int = adapterPages[this] ?: 1

/**
 * A later call for the same adapter replaces its page.
 */
internal fun TransactionHistoryAdapter.setPage(page: Int) {
    adapterPages[this] = page
}

/** Shows the empty state instead of the list, or the list instead of it. */
internal fun HomeTabController.showEmptyState(isEmpty: Boolean) = setEmptyState(isEmpty)

/** Adds the trailing loading row when another page follows. */
internal fun HomeTabController.setHasNextPage(hasNext: Boolean) = addLoadingItem(hasNext)

/** Ends a load-more: the trailing loading row goes. */
internal fun HomeTabController.finishLoadMore() = removeLoadingItem()

/** A view of the home tab by id, null before its view exists. */
internal fun HomeTabController.findViewCached(id: Int): android.view.View? = view?.findViewById(id)
