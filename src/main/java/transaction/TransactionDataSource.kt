package transaction

import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import lx.p_2

interface TransactionDataSource {
    /**
     * Responses are nullable, so callers must handle an empty body as well as a failed call.
     */
    fun getTransactionDetail(transactionId: String): p_2<TransactionDetailResponse?>

    fun getTransactionHistory(request: TransactionHistoryRequest): p_2<TransactionHistoryResponse?>

    /**
     * Only month is required; null filters are passed through as given, and typeList may be empty.
     */
    fun getDailyTransactions(
        month: String,
        year: String?,
        storeCode: String?,
        transactionType: String?,
        merchantType: String?,
        typeList: List<String>
    ): p_2<DailyTransactionsResponse?>
}
