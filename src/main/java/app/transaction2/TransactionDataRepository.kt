/*
 * Delegates each of the three reads, arguments unchanged, to the factory's network data source. No
 * caching or mapping happens here, so responses and errors pass straight through.
 */
package app.transaction2

import app.transaction.data.TransactionDataSource
import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import io.reactivex.Single
import transaction.TransactionDataHolder

/**
 * The cashier's transactions, read from the merchant's transaction service.
 */
class TransactionDataRepository(private val transactionEntityDataFactory: TransactionDataHolder) : TransactionDataSource {

    /**
     * A getter, not a stored field: the factory's source is read on every call, so a replaced
     * source is picked up at once.
     */
    private val networkDataSource: TransactionDataSource
        get() = transactionEntityDataFactory.networkTransactionEntityData

    override fun getTransactionDetail(transactionId: String): Single<TransactionDetailResponse> =
        networkDataSource.getTransactionDetail(transactionId)

    override fun getTransactionHistory(request: TransactionHistoryRequest): Single<TransactionHistoryResponse> =
        networkDataSource.getTransactionHistory(request)

    /**
     * Null dates, status or search and the scenario list are all passed on exactly as given.
     */
    override fun getDailyTransactions(merchantId: String, startDate: String?, endDate: String?, status: String?, search: String?, scenarios: List<String>): Single<DailyTransactionsResponse> =
        networkDataSource.getDailyTransactions(merchantId, startDate, endDate, status, search, scenarios)
}
