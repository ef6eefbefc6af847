/*
 * Implements the transaction data source on the Retrofit TransactionApi. Each of its three calls
 * passes the bearer-token authorization type and wraps the resulting Single in the inherited
 * authenticatedRequest. The detail call also zips the response with the merchant logo, which is
 * read from account storage through MerchantLogoCallable. The daily-totals call first builds a
 * request body from its plain arguments.
 */
package mivara

import android.content.Context
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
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
import account.AccountStorage

class MerchantTransactionRepository(
    context: Context,
    preferenceAccountEntityData: AccountEntityData,
    val accountStorage: AccountStorage,
    val transactionService: TransactionApi
) : AccountErrorHandler(context, preferenceAccountEntityData), TransactionDataSource {
    /**
     * zipWith waits for both the authenticated detail and the logo Single. The logo is read only
     * when the Single is subscribed, because it comes from SingleFromCallable. Only the logo
     * source has an error fallback, so a failed detail request fails the whole result. A logo
     * error, including the NullPointerException for missing user data, does not. bizOrderId is
     * always sent as null.
     */
    override fun getTransactionDetail(merchantTransId: String): Single<TransactionDetailResponse> {
        // Combines the detail with the stored merchant logo, which falls back on error
        return authenticatedRequest(
            transactionService.fetchTransactionDetails(merchantTransId, null, AuthorizationType.BEARER_TOKEN)
        )
            // The shared dispatch classes (DispatchingFunction 5: no logo on error; ClearDataFunction 8:
            // set the logo on the detail) don't compile yet, so their two branches stand here.
            .zipWith(SingleOnErrorReturn(SingleFromCallable(MerchantLogoCallable(this)),
                Function<Throwable, String?> { "" },
                null),
                BiFunction<TransactionDetailResponse, String?, TransactionDetailResponse> { detail, logo ->
                    detail.merchantLogo = logo
                    // The detail object from the response is changed in place and returned, so
                    // subscribers get that same instance with its logo set.
                    detail
                })
    }

    override fun getTransactionHistory(transactionHistoryRequest: TransactionHistoryRequest): Single<TransactionHistoryResponse> {
        return authenticatedRequest(
            transactionService.fetchHotHistory(transactionHistoryRequest, AuthorizationType.BEARER_TOKEN)
        )
    }

    /**
     * offset and size go into the body as timeValue and timeUnit. The nullable date and paging
     * strings pass through unchanged.
     */
    override fun getDailyTransactions(
        merchantId: String,
        startDate: String?,
        endDate: String?,
        offset: String?,
        size: String?,
        shopIds: List<String>
    ): Single<DailyTransactionsResponse> {
        // Each shop id becomes its own ShopsRequest, in input order. For example, ["a","b"] gives
        // two entries, and an empty list gives an empty shops list.
        val shopTransactionRequestList = shopIds.map {
            ShopsRequest(
                shopId = it
            )
        }
        val shopRequest = transactionService.fetchTotalAmount(
            DailyTransactionsRequest(
                merchantId = merchantId,
                startDate = startDate,
                endDate = endDate,
                timeValue = offset,
                timeUnit = size,
                shops = shopTransactionRequestList
            ), AuthorizationType.BEARER_TOKEN)
        // Only the network Single is wrapped here; no result mapping is applied afterwards.
        return authenticatedRequest(shopRequest)
    }
}
