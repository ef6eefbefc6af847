/*
 * Shows a paged list of transactions for a date-range filter, with pull-to-refresh, an empty
 * state, an optional daily summary header and a new-order button. setupViews wires up the
 * presenter, list, scroll listener and new-order broadcast receiver, then asks the presenter for
 * the first page. renderState turns each TransactionHistoryViewState into list changes. Paging
 * runs as a loop: a Success with more pages appends a loading row and sets isLoadingMore, and
 * checkLoadMore, called from there and from BottomScrollListener, requests the next page once that
 * row is visible. refresh resets the paging flag, defaults the range to the current UTC day unless
 * a date filter is set, and reloads.
 */
package transactionhistory

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.TransactionHistoryAdapter
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import app.ui.common.BasePresenterFragment
import cashier.usecase.GetTransactionHistoryUseCase
import decoration.HorizontalDividerDecoration
import di.component.UtilComponents
import id.dana.food.baseutil.tracker.DetailHistoryProperty
import id.dana.food.cashier.transaction.enum_.OrderStatus
import id.dana.food.cashierapp.transaction.enum_.TransactionType
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailPendingActivity
import id.dana.kasir.R
import kotlinx.android.synthetic.main.fragment_transaction_history.*
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import provider.TransactionDataSourceProvider
import provider.TransactionRepositoryProvider
import provider.TransactionTrackerProvider
import session.receiver.NewOrderReceiver
import transaction.history.TransactionHistoryDataModel
import transaction.history.TransactionHistoryFilter
import util.hide
import util.show

/**
 * It is in charge of fetching transaction list given a date range filter.
 */
class HomeTabController : BasePresenterFragment() {

    private lateinit var newOrderBroadcastReceiver: NewOrderReceiver
    /**
     * Created lazily and the factory is read through a lambda, so presenterFactory has to be
     * assigned in setupViews before presenter is first read.
     */
    private val presenter: TransactionHistoryPresenter2 by PresenterLazy(
            TransactionHistoryPresenter2::class, { viewModelStore }, { presenterFactory })
    /**
     * Row taps call openTransactionDetails with the transaction id, the order status and the
     * sub-business type.
     */
    private val adapter = TransactionHistoryAdapter(this::openTransactionDetails)
    var tabListener: TabListener? = null
    private var summary = TransactionHistoryFilter()
    private var showDailySummary = false
    /**
     * True while a loading row ends the list and its next page has not been requested yet.
     * checkLoadMore clears it before calling loadNextPage, so one loading row leads to at most one
     * request.
     */
    private var isLoadingMore = false
    /** Cleared when a new filter is applied, before the reload; set when a page of results arrives. */
    var isDataLoaded = false

    /** The filter the list is loaded with (the date range, stores, status and type). */
    var filter: TransactionHistoryFilter
        get() = summary
        set(value) {
            summary = value
        }

    /** Whether the daily summary header is shown above the list. */
    val isDailySummaryVisible: Boolean
        get() = showDailySummary

    /** Turns the daily summary header on or off (the home page's transaction summary feature). */
    var showSummaryTab: Boolean
        get() = showDailySummary
        set(value) {
            showDailySummary = value
            updateDailySummary()
        }

    /**
     * Exposes the private delegated presenter to Java callers under the name presenterOf.
     */
    @JvmName("presenterOf")
    fun getPresenter(): TransactionHistoryPresenter2 = presenter

    /** Loads the list anew so the orders that came in since are shown (the new-order button). */
    fun startNewOrder() {
        refresh()
    }

    override fun getLayout(): Int = R.layout.fragment_transaction_history

    override fun setupViews() {
        // Each !! throws if the fragment has no context when its views are set up.
        val coreComponent = context?.let { CoreComponentLocator.get(it) }!!
        val utilComponent = UtilComponents.get(context)!!
        val cashierDataComponent = context?.let { CashierDataComponentAccessor.get(it) }!!
        // Assigned before the presenter is first read in the next statement, which the lazy
        // presenter delegate relies on.
        presenterFactory = PresenterFactory(mapOf(TransactionHistoryPresenter2::class.java to
                GetTransactionHistoryUseCase(GetTransactionHistoryUseCase(
                        TransactionRepositoryProvider(utilComponent),
                        TransactionDataSourceProvider(cashierDataComponent), 0),
                        TransactionTrackerProvider(coreComponent), 1)))
        presenter.viewState.observe(this, Observer { viewState ->
            renderState(viewState) })
        srlTransaction.setOnRefreshListener { refresh() }
        rvTransactionHistory?.apply {
            // Nested scrolling is off so the outer nsvScrollView does the scrolling, and its
            // scroll listener, not the RecyclerView, drives checkLoadMore.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = this@HomeTabController.adapter
            addItemDecoration(HorizontalDividerDecoration(context))
        }
        nsvScrollView?.let {
            it.viewTreeObserver
                    .addOnScrollChangedListener(BottomScrollListener(it, this))
        }
        updateDailySummary()
        btnNewOrder?.setOnClickListener { tabListener?.onTabsRefresh() }
        // Shows the new-order button only when the filter's end date falls on today's UTC date.
        // For example, after refresh sets endDate to 23:59 of the current UTC day, a broadcast
        // shows the button, while a filter ending on an earlier day leaves it hidden.
        newOrderBroadcastReceiver = NewOrderReceiver {
            summary.endDate.let {
                val current = OffsetDateTime.now(ZoneOffset.UTC).toLocalDate()
                val input = OffsetDateTime.parse(it).toLocalDate()
                if (current.isEqual(input)) {
                    btnNewOrder?.show()
                }
            }
        }
        // Registered here and unregistered in onDestroy, both through the manager looked up from
        // the activity.
        LocalBroadcastManager.getInstance(activity as Context).registerReceiver(
        newOrderBroadcastReceiver, IntentFilter().apply { addAction("NEW_ORDER_ACTION") })
        // Requests the first page for the current filter once everything above is in place.
        presenter.renderSummary(summary)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity as Context).unregisterReceiver(newOrderBroadcastReceiver)
    }

    private fun openTransactionDetails(transactionId: String,
                                       orderStatus: String,
                                       subBizType: String) {
        // For prepared or processing orders, agent top-ups open the pending detail screen. Because
        // let returns Unit, which is never null, the run branch runs only when takeIf yields null,
        // that is, for any other sub-business type.
        if (orderStatus == OrderStatus.PREPARED() ||
                orderStatus == OrderStatus.PROCESSING()) {
            subBizType.takeIf { it == TransactionType.AGENT_TOPUP() }?.let {
                val pendingTransactionDetail = Intent(context,
                        TransactionDetailPendingActivity::class.java)
                pendingTransactionDetail.putExtra("MERCHANT_TRANS_ID",
                        transactionId)
                startActivity(pendingTransactionDetail)
            } ?: run {
                val transactionDetail = Intent(context, TransactionDetailActivity::class.java)
                transactionDetail.putExtra("MERCHANT_TRANS_ID", transactionId)
                transactionDetail.putExtra("TRANSACTION_DETAIL_SOURCE", DetailHistoryProperty.HOMEPAGE_SOURCE())
                startActivity(transactionDetail)
            }
        } else {
            val transactionDetail = Intent(context, TransactionDetailActivity::class.java)
            transactionDetail.putExtra("MERCHANT_TRANS_ID", transactionId)
            transactionDetail.putExtra("TRANSACTION_DETAIL_SOURCE", DetailHistoryProperty.HOMEPAGE_SOURCE())
            startActivity(transactionDetail)
        }
    }

    /**
     * This method is called to render presenter's [TransactionHistoryViewState]
     */
    private fun renderState(viewState: TransactionHistoryViewState) {
        // A Success first drops any trailing loading row, then either replaces the list (a new
        // list, which also hides the new-order button) or appends to it. It then updates the empty
        // state and adds a new loading row when more pages exist. A RetryableError shows the empty
        // state, a TerminalError only drops the loading row, and Loading changes nothing.
        when (viewState) {
            is TransactionHistoryViewState.Success -> {
                removeLoadingItem()
                isDataLoaded = true
                if (viewState.isNewList) {
                    btnNewOrder?.hide()
                    adapter.setItems(viewState.transactionHistoryDataModels)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.appendItems(viewState.transactionHistoryDataModels)
                }
                setEmptyState(adapter.getItemTotal() == 0)
                // Runs after the empty check, so the loading row never keeps an empty result from
                // showing the empty state.
                addLoadingItem(viewState.hasNext)
            }
            is TransactionHistoryViewState.RetryableError -> setEmptyState(true)
            is TransactionHistoryViewState.TerminalError -> removeLoadingItem()
            is TransactionHistoryViewState.Loading -> Unit
        }
    }

    fun refresh() {
        // Clears any pending load-more so a loading row from the old list cannot request that
        // list's next page.
        isLoadingMore = false
        // Without an explicit date filter, the range is reset to the current UTC day, from hour 0
        // to 23:59, in the same literal-Z format that the new-order receiver parses.
        if (!summary.filterDate) {
            summary.startDate = OffsetDateTime.now(ZoneOffset.UTC).withHour(0).withMinute(0).withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
            summary.endDate = OffsetDateTime.now(ZoneOffset.UTC).withHour(23).withMinute(59).withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
        }

        presenter.renderSummary(summary)
        if (showDailySummary) {
            dtsvDailyTransactionSummary?.updateDateRange(summary)
        }
        // Stops the pull-to-refresh spinner right away rather than waiting for the reload result.
        srlTransaction.isRefreshing = false
    }

    /**
     * Display empty state if [isEmpty] is true. Otherwise display the
     * transaction list.
     *
     * @param isEmpty whether the transaction list is empty or not.
     */
    fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            rvTransactionHistory?.hide()
            llEmptyTransactionState?.show()
        } else {
            rvTransactionHistory?.show()
            llEmptyTransactionState?.hide()
        }
    }

    fun updateDailySummary() {
        dtsvDailyTransactionSummary?.apply {
            visibility = if (showDailySummary) View.VISIBLE else View.GONE
            if (showDailySummary) updateDateRange(summary)
        }
    }

    /**
     * When theres more data being fetch from server then show horizontal loading in recyclerview
     */
    fun addLoadingItem(isAdd: Boolean) {
        if (isAdd) {
            isLoadingMore = true
            // Type 2 marks the loading row that removeLoadingItem looks for at the end of the
            // list.
            adapter.items?.apply {
                // 2 is the loading item type
                add(TransactionHistoryDataModel(type = 2))
                adapter.notifyItemInserted(size - 1)
            }
            // Checks at once, so a page too short to fill the screen requests the next page
            // without waiting for a scroll.
            checkLoadMore()
        }
    }

    /**
     * Remove loading item at the end of the adapter.
     */
    fun removeLoadingItem() {
        // Removes the last item only when it is a loading row (type 2), so calling this with no
        // loading row present leaves the list unchanged.
        adapter.getItem(adapter.getItemTotal() - 1)?.type
                .takeIf { it == 2 }
                ?.let { adapter.removeItem(adapter.getItemTotal() - 1) }
    }

    /**
     * Check if bottom has been reached
     */
    fun checkLoadMore() {
        if (isLoadingMore) {
            // For example, with 10 transactions plus a loading row (11 items), the next page is
            // requested once the last visible position reaches 10.
            if ((rvTransactionHistory?.layoutManager as LinearLayoutManager)
                            .findLastVisibleItemPosition()
                    >= adapter.getItemTotal() - 1) {
                // Cleared before the request so further scroll callbacks do not request the same
                // page again.
                isLoadingMore = false
                presenter.loadNextPage()
            }
        }
    }

    interface TabListener {
        fun onTabsRefresh()
        fun onFilterToggled(show: Boolean)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
