/*
 * Applies a filter from the transaction history filter sheet to the home page's first tab. It
 * stores the filter, marks the data as not loaded, reloads transactions and updates the daily
 * summary's date range.
 */
package app.home.presenter

import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.transaction.richview.dailytransactions.DailyTransactionSummaryView
import id.dana.kasir.R
import app.transaction.filter.TransactionHistoryFilterFragment
import transaction.history.TransactionHistoryFilter
import viewutil.findCachedViewById

class TransactionFilterListener(
    private val homePage: HomePageActivity,
) : TransactionHistoryFilterFragment.OnFilterApplyListener {

    override fun onFilterApplied(transactionHistoryFilter: TransactionHistoryFilter) {
        val controller = homePage.firstTabFragment
        controller.filter = transactionHistoryFilter
        val controller2 = homePage.firstTabFragment
        // isDataLoaded is reset before loading. Both it and the new filter stay set even when the
        // presenter call below throws.
        controller2.isDataLoaded = false
        try {
            controller2.getPresenter().loadTransactions(controller2.filter)
        } catch (e: UninitializedPropertyAccessException) {
            // presenter is not set up yet
        }
        // The summary header is updated only when it is flagged visible and the cached view lookup
        // finds it.
        if (controller2.isDailySummaryVisible) {
            val todayHeader = controller2.findCachedViewById(R.id.dtsvDailyTransactionSummary)
                as DailyTransactionSummaryView?
            if (todayHeader != null) {
                todayHeader.updateDateRange(controller2.filter)
            }
        }
    }
}
