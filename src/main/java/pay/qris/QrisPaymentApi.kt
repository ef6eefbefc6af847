/*
 * Declares the HTTP endpoints behind the QRIS payment, cash-in and CPM calls as a Retrofit
 * service, each returning an RxJava Single for one response body. Every method except the cash-in
 * token fetch posts one request object as the body. Every method also takes an AuthorizationType,
 * which Retrofit attaches to the outgoing request as a tag rather than sending it.
 * QrisPaymentRepository is the caller shown here; it passes BEARER_TOKEN on every call and wraps
 * each returned Single before handing it on.
 */
package pay.qris

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.payment.datasource.network.model.request.CancelSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ConsultQrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.DecodeQrisRequest
import id.dana.food.cashier.payment.datasource.network.model.request.GenerateQrisRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexCancelRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentLinkRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInStatusRequest
import id.dana.food.cashier.payment.datasource.network.model.response.CancelSnapCpmResponse
import id.dana.food.cashier.payment.datasource.network.model.response.CashInTokenResponse
import id.dana.food.cashier.payment.datasource.network.model.response.ConsultQrisCashInResponse
import id.dana.food.cashier.payment.datasource.network.model.response.DecodeQrisResponse
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import id.dana.food.cashier.payment.datasource.network.model.response.ZenbeVexCancelResponse
import id.dana.food.cashier.payment.datasource.network.model.response.ZenbeVexResponse
import id.dana.food.cashier.payment.datasource.network.model.response.PaymentLinkResponse
import id.dana.food.cashier.payment.datasource.network.model.response.PaymentSnapCpmResponse
import id.dana.food.cashier.payment.datasource.network.model.response.QrisCashInResponse
import id.dana.food.cashier.payment.datasource.network.model.response.QrisCashInStatusResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag
import io.reactivex.Single

/**
 * Retrofit builds the implementation at runtime. The paths have no leading slash, so they are
 * resolved relative to the base URL's path rather than its host root.
 */
interface QrisPaymentApi {

    /**
     * The body sent here carries the device notification token that the repository copies into the
     * request, replacing whatever the caller set.
     */
    @POST("merchant-portal-trn-dana/api/transaction/create-order")
    fun createPaymentLink(
        @Body paymentLinkRequest: PaymentLinkRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<PaymentLinkResponse>

    /**
     * The body parameter's name never reaches the request: Retrofit serializes the object itself,
     * so only its type and the path string matter.
     */
    @POST("merchant-portal-trn-dana/api/transaction/decode-qris")
    fun decodeQris(
        @Body zenbeVexRequest: DecodeQrisRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<DecodeQrisResponse>

    @POST("merchant-portal-trn-dana/api/transaction/cancel-order")
    fun cancelZenbeVex(
        @Body zenbeVexCancelRequest: ZenbeVexCancelRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<ZenbeVexCancelResponse>

    /**
     * This one endpoint serves the repository's generateQris, generateStaticQris and
     * generateDynamicQris, which differ only in which request fields they fill.
     */
    @POST("merchant-portal-trn-dana/api/transaction/generate-qris")
    fun generateQris(
        @Body generateQrisRequest: GenerateQrisRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<GenerateQrisResult>

    @POST("merchant-portal-trn-dana/api/transaction/payment-cpm")
    fun createZenbeVex(
        @Body zenbeVexRequest: ZenbeVexRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<ZenbeVexResponse>

    @GET("merchant-portal-trn-dana/api/transaction/cash-in-token")
    fun fetchCashInToken(
        @Tag authorizationType: AuthorizationType,
    ): Single<CashInTokenResponse>

    @POST("merchant-portal-trn-dana/api/transaction/consult-cash-in")
    fun consultQrisCashIn(
        @Body consultQrisCashInRequest: ConsultQrisCashInRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<ConsultQrisCashInResponse>

    @POST("merchant-portal-trn-dana/api/transaction/cash-in-status")
    fun checkQrisCashInStatus(
        @Body qrisCashInStatusRequest: QrisCashInStatusRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<QrisCashInStatusResponse>

    /**
     * This endpoint and the next use the snap path segment instead of transaction. The annotation
     * string alone selects the route, and the method name plays no part.
     */
    @POST("merchant-portal-trn-dana/api/snap/order/cancel")
    fun cancelSnapCpm(
        @Body cancelSnapCpmRequest: CancelSnapCpmRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<CancelSnapCpmResponse>

    @POST("merchant-portal-trn-dana/api/snap/cpm/create-payment")
    fun createSnapCpmPayment(
        @Body paymentSnapCpmRequest: PaymentSnapCpmRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<PaymentSnapCpmResponse>

    @POST("merchant-portal-trn-dana/api/transaction/cash-in")
    fun createQrisCashIn(
        @Body cashInRequest: QrisCashInRequest,
        @Tag authorizationType: AuthorizationType,
    ): Single<QrisCashInResponse>
}
