package app.transaction.data

import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import io.reactivex.Single as Observable2

/**
 * Results come back as Observable2 streams rather than direct values.
 */
interface TransactionDataSource {
    fun getTransactionDetail(transactionId: String): Observable2<TransactionDetailResponse>
    fun getTransactionHistory(request: TransactionHistoryRequest): Observable2<TransactionHistoryResponse>
    /**
     * The nullable filters may be passed as null; scenarios is a list, possibly empty.
     */
    fun getDailyTransactions(merchantId: String, startDate: String?, endDate: String?, status: String?, search: String?, scenarios: List<String>): Observable2<DailyTransactionsResponse>
}
