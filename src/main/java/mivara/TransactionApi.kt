/*
 * Declares the Retrofit endpoints for merchant hot history, a single transaction's details and
 * daily total amounts, each returning an RxJava Single. Every method takes the authorization type
 * as a @Tag. Retrofit attaches the tag to the request object for interceptors to read; it is not
 * sent as a parameter.
 */
package mivara

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.transaction.datasource.network.model.request.DailyTransactionsRequest
import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag
import io.reactivex.Single

interface TransactionApi {
    @POST("merchant-portal-trn-dana/api/transaction/hot-history")
    fun fetchHotHistory(
        @Body transactionHistoryRequest: TransactionHistoryRequest,
        @Tag authorizationType: AuthorizationType
    ): Single<TransactionHistoryResponse>

    /**
     * Both ids go as query parameters. Retrofit leaves out a query parameter whose value is null,
     * so a null bizOrderId is absent from the URL.
     */
    @GET("merchant-portal-trn-dana/api/transaction/details")
    fun fetchTransactionDetails(
        @Query("merchantTransId") merchantTransId: String,
        @Query("bizOrderId") bizOrderId: String?,
        @Tag authorizationType: AuthorizationType
    ): Single<TransactionDetailResponse>

    @POST("merchant-portal-trn-dana/api/transaction/total-amount")
    fun fetchTotalAmount(
        @Body dailyTransactionsRequest: DailyTransactionsRequest,
        @Tag authorizationType: AuthorizationType
    ): Single<DailyTransactionsResponse>
}
