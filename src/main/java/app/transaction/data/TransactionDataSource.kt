/*
 * Declares three read operations for transaction data: one transaction's detail, a history query
 * given as a request object, and a merchant's daily transactions with optional filters.
 */
package app.transaction.data

import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import io.reactivex.Single

/**
 * Results come back as Single streams rather than direct values.
 */
interface TransactionDataSource {
    fun getTransactionDetail(transactionId: String): Single<TransactionDetailResponse>
    fun getTransactionHistory(request: TransactionHistoryRequest): Single<TransactionHistoryResponse>
    /**
     * Only the date, status and search filters may be null; scenarios must always be passed,
     * though it can be empty.
     */
    fun getDailyTransactions(merchantId: String, startDate: String?, endDate: String?, status: String?, search: String?, scenarios: List<String>): Single<DailyTransactionsResponse>
}
