package mivara

import android.content.Context
import account2.AccountErrorHandler
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.transaction.datasource.network.model.request.DailyTransactionsRequest
import id.dana.food.cashier.transaction.datasource.network.model.request.ShopsRequest
import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import io.reactivex.Single
import app.transaction.data.TransactionDataSource
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import account2.AccountEntityData
import app.session2.AccountStorage
import io.reactivex.functions.BiFunction

class MerchantTransactionRepository(
    context: Context,
    preferenceAccountEntityData: AccountEntityData,
    val accountStorage: AccountStorage,
    val transactionService: TransactionApi
) : AccountErrorHandler(context, preferenceAccountEntityData), TransactionDataSource {
    /**
     * The merchant logo is read from local storage, not from the detail response.
     */
    override fun getTransactionDetail(merchantTransId: String): Single<TransactionDetailResponse> {
        // Combines the detail with the stored merchant logo, which falls back on error
        return observeSafely(
            transactionService.fetchTransactionDetails(merchantTransId, null, AuthorizationType.BEARER_TOKEN)
        )
            .zipWith(SingleOnErrorReturn(SingleFromCallable(MerchantLogoCallable(this)),
                { "" },
                null),
                BiFunction { detail, logo -> detail.apply { merchantLogo = logo } })
    }

    /**
     * Passes the request through unchanged; only the authentication wrapper is added.
     */
    override fun getTransactionHistory(transactionHistoryRequest: TransactionHistoryRequest): Single<TransactionHistoryResponse> {
        return observeSafely(
            transactionService.fetchHotHistory(transactionHistoryRequest, AuthorizationType.BEARER_TOKEN)
        )
    }

    override fun getDailyTransactions(
        merchantId: String,
        startDate: String?,
        endDate: String?,
        offset: String?,
        size: String?,
        shopIds: List<String>
    ): Single<DailyTransactionsResponse> {
        // An empty shopIds list still sends the request, with an empty shop list.
        val shopTransactionRequestList = shopIds.map {
            ShopsRequest(
                shopId = it
            )
        }
        // Nullable date, offset and size values are forwarded as given; this method applies no
        // defaults or validation.
        val shopRequest = transactionService.fetchTotalAmount(
            DailyTransactionsRequest(
                merchantId = merchantId,
                startDate = startDate,
                endDate = endDate,
                // the request names these two the time value and unit
                timeValue = offset,
                timeUnit = size,
                shops = shopTransactionRequestList
            ), AuthorizationType.BEARER_TOKEN)
        // Every call in this repository goes through authenticatedRequest, so account errors are
        // handled in one place.
        return observeSafely(shopRequest)
    }
}
