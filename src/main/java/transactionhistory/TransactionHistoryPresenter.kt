/*
 * Loads transaction history page by page for a filter and maps the results into view states.
 * renderSummary must run first: it resets paging, builds historyParam from the filter, and emits
 * Loading before the first page. loadNextPage reuses that param with the next page number. Both
 * send results through TransactionHistoryMapper and errors through ErrorMapper, flagged true for a
 * first page and false for a later one.
 */
package transactionhistory

import android.annotation.SuppressLint
import contract.ConfigProvider
import transaction.history.TransactionHistoryFilter
import id.dana.food.cashierapp.transaction.enum_.TransactionStatus
import java.text.SimpleDateFormat
import java.util.Date
import app.payment.model.ShopsParam
import app.payment.model.TransactionHistoryParam
import cashier.usecase.GetTransactionHistoryUseCase

class TransactionHistoryPresenter(
    private val getTransactionHistory: GetTransactionHistoryUseCase,
    private val appSchedulers: ConfigProvider
) : TransactionHistoryPresenter2() {

    @SuppressLint("SimpleDateFormat")
    internal val dateFormat = SimpleDateFormat("dd/MM/yyyy")

    private lateinit var historyParam: TransactionHistoryParam
    private var pageNumber: Int = 1
    /**
     * Cleared by renderSummary whenever a new filter is loaded.
     */
    internal var lastDate: Date? = null

    override val scheduler: ConfigProvider
        get() = appSchedulers

    override fun loadNextPage() {
        // Calling this before renderSummary throws, because historyParam is lateinit. After a
        // filter, successive calls fetch pages 2, 3 and so on with the same page size of 10.
        pageNumber++

        subscribeTo(subscribeOnScheduler {
            val transactionHistory = getTransactionHistory.execute(
                TransactionHistoryParam(
                    historyParam.createdTimeEnd,
                    historyParam.createdTimeStart,
                    pageNumber,
                    historyParam.pageSize,
                    historyParam.shops,
                    historyParam.status,
                    historyParam.transactionType
                )
            )
                .subscribeOn(appSchedulers.getSessionStore())
                .toObservable()
            // Only this paged request is subscribed on the session store scheduler.
            transactionHistory
                .map(TransactionHistoryMapper(this, false))
                .onErrorReturn(ErrorMapper(false))
        }, null)
    }

    override fun renderSummary(transactionHistoryFilter: TransactionHistoryFilter) {
        pageNumber = 1
        lastDate = null

        val startDate = transactionHistoryFilter.startDate
        val endDate = transactionHistoryFilter.endDate
        val shops = transactionHistoryFilter.storeIds.map { ShopsParam(shopId = it) }

        // ALL is sent as a null status; any other value passes through unchanged.
        val status = if (transactionHistoryFilter.transactionStatus != TransactionStatus.ALL.type) {
            transactionHistoryFilter.transactionStatus
        } else null

        val transactionType = transactionHistoryFilter.transactionType

        // The param takes the end date before the start date, and always starts at page 1 with 10
        // items per page.
        historyParam = TransactionHistoryParam(
            endDate, startDate, 1, 10, ArrayList(shops), status, transactionType
        )

        subscribeTo(subscribeOnScheduler {
            val transactionHistory = getTransactionHistory.execute(historyParam)
                .toObservable()
            transactionHistory
                .map(TransactionHistoryMapper(this, true))
                .onErrorReturn(ErrorMapper(true))
                .startWith(TransactionHistoryViewState.Loading)
        }, null)
    }
}
