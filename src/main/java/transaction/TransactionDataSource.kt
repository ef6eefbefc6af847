/*
 * Contract for fetching transaction detail, history and daily transactions as RxJava Singles. Each
 * Single emits a nullable response, so callers must handle a null success value as well as an
 * error.
 */
package transaction

import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import io.reactivex.Single

interface TransactionDataSource {
    fun getTransactionDetail(transactionId: String): Single<TransactionDetailResponse?>

    fun getTransactionHistory(request: TransactionHistoryRequest): Single<TransactionHistoryResponse?>

    /**
     * Month and typeList are non-null, while year, storeCode, transactionType and merchantType may
     * be null.
     */
    fun getDailyTransactions(
        month: String,
        year: String?,
        storeCode: String?,
        transactionType: String?,
        merchantType: String?,
        typeList: List<String>
    ): Single<DailyTransactionsResponse?>
}
