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
import retrofit2.http.Body as a_2
import retrofit2.http.GET
import retrofit2.http.POST as o_2
import retrofit2.http.Tag as x
import io.reactivex.Single

/**
 * Endpoint paths are relative to the client's base URL. Every method takes the authorization type
 * as an annotated parameter next to the body, so the auth scheme is chosen per call and not per
 * interface.
 */
interface QrisPaymentApi {

    /**
     * Creates an order for a payment link. The repository always fills in the registration token
     * before this is called.
     */
    @o_2("merchant-portal-trn-dana/api/transaction/create-order")
    fun createPaymentLink(
        @a_2 paymentLinkRequest: PaymentLinkRequest,
        @x authorizationType: AuthorizationType,
    ): Single<PaymentLinkResponse>

    @o_2("merchant-portal-trn-dana/api/transaction/decode-qris")
    fun decodeQris(
        @a_2 zenbeVexRequest: DecodeQrisRequest,
        @x authorizationType: AuthorizationType,
    ): Single<DecodeQrisResponse>

    @o_2("merchant-portal-trn-dana/api/transaction/cancel-order")
    fun cancelZenbeVex(
        @a_2 zenbeVexCancelRequest: ZenbeVexCancelRequest,
        @x authorizationType: AuthorizationType,
    ): Single<ZenbeVexCancelResponse>

    /**
     * Reached only through the repository helper, which guarantees a non-empty encrypted user id
     * in the request.
     */
    @o_2("merchant-portal-trn-dana/api/transaction/generate-qris")
    fun generateQris(
        @a_2 generateQrisRequest: GenerateQrisRequest,
        @x authorizationType: AuthorizationType,
    ): Single<GenerateQrisResult>

    @o_2("merchant-portal-trn-dana/api/transaction/payment-cpm")
    fun createZenbeVex(
        @a_2 zenbeVexRequest: ZenbeVexRequest,
        @x authorizationType: AuthorizationType,
    ): Single<ZenbeVexResponse>

    /**
     * The only endpoint here with a different method annotation and no request body. It is called
     * again on every read of cashInToken.
     */
    @GET("merchant-portal-trn-dana/api/transaction/cash-in-token")
    fun fetchCashInToken(
        @x authorizationType: AuthorizationType,
    ): Single<CashInTokenResponse>

    @o_2("merchant-portal-trn-dana/api/transaction/consult-cash-in")
    fun consultQrisCashIn(
        @a_2 consultQrisCashInRequest: ConsultQrisCashInRequest,
        @x authorizationType: AuthorizationType,
    ): Single<ConsultQrisCashInResponse>

    @o_2("merchant-portal-trn-dana/api/transaction/cash-in-status")
    fun checkQrisCashInStatus(
        @a_2 qrisCashInStatusRequest: QrisCashInStatusRequest,
        @x authorizationType: AuthorizationType,
    ): Single<QrisCashInStatusResponse>

    /**
     * Snap endpoints sit under a separate path prefix from the transaction endpoints. Cancel and
     * create each have their own request types, which are kept apart from the plain CPM ones.
     */
    @o_2("merchant-portal-trn-dana/api/snap/order/cancel")
    fun cancelSnapCpm(
        @a_2 cancelSnapCpmRequest: CancelSnapCpmRequest,
        @x authorizationType: AuthorizationType,
    ): Single<CancelSnapCpmResponse>

    @o_2("merchant-portal-trn-dana/api/snap/cpm/create-payment")
    fun createSnapCpmPayment(
        @a_2 paymentSnapCpmRequest: PaymentSnapCpmRequest,
        @x authorizationType: AuthorizationType,
    ): Single<PaymentSnapCpmResponse>

    /**
     * Cash-in runs in three steps, each with its own endpoint: consult, create, and then status
     * polling.
     */
    @o_2("merchant-portal-trn-dana/api/transaction/cash-in")
    fun createQrisCashIn(
        @a_2 cashInRequest: QrisCashInRequest,
        @x authorizationType: AuthorizationType,
    ): Single<QrisCashInResponse>
}
