/*
 * Declares the payment operations shared by the mock and network repositories, each returning an
 * RxJava Single that emits one typed response or an error. The calls cover a cash-in token,
 * payment links, QRIS decoding and generation, CPM payment and cancellation, and QRIS cash-in
 * consult, creation and status. PaymentDataSourceProvider picks which implementation a caller
 * gets, so callers code only against this contract.
 */
package app.payment.datasource

import id.dana.food.cashier.payment.datasource.network.model.request.CancelSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ConsultQrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.DecodeQrisRequest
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
import io.reactivex.Single

/**
 * Both the mock and the network repositories are returned as this type, so every method added here
 * has to be implemented in each of them. Each call returns a Single wrapping its typed response.
 */
interface PaymentDataSource {
    /**
     * The only call with no input; any data the request needs must come from the implementation
     * itself.
     */
    fun getCashInToken(): Single<CashInTokenResponse>
    fun createPaymentLink(request: PaymentLinkRequest): Single<PaymentLinkResponse>
    fun decodeQris(decodeQrisRequest: DecodeQrisRequest): Single<DecodeQrisResponse>
    /**
     * Pairs with cancelZenbeVex below; both use the ZenbeVex request and response types.
     */
    fun payWithCpm(zenbeVexRequest: ZenbeVexRequest): Single<ZenbeVexResponse>
    /**
     * All three arguments are nullable, so implementations must accept calls with any of them
     * missing.
     */
    fun generateQris(amount: Int?, type: String?, reference: String?): Single<GenerateQrisResult>
    fun cancelZenbeVex(cancelRequest: ZenbeVexCancelRequest): Single<ZenbeVexCancelResponse>
    /**
     * Unlike generateQris, the static and dynamic variants take no arguments yet return the same
     * GenerateQrisResult, so one result handler serves all three.
     */
    fun generateStaticQris(): Single<GenerateQrisResult>
    fun generateDynamicQris(): Single<GenerateQrisResult>
    /**
     * The three cash-in calls each take their own request type and return a matching response.
     */
    fun consultQrisCashIn(request: ConsultQrisCashInRequest): Single<ConsultQrisCashInResponse>
    fun createQrisCashIn(request: QrisCashInRequest): Single<QrisCashInResponse>
    fun getQrisCashInStatus(request: QrisCashInStatusRequest): Single<QrisCashInStatusResponse>
    /**
     * The snap calls mirror payWithCpm and cancelZenbeVex but use their own request and response
     * types, so the two flows cannot share payloads.
     */
    fun paySnapCpm(paymentSnapCpmRequest: PaymentSnapCpmRequest): Single<PaymentSnapCpmResponse>
    fun cancelSnapCpm(cancelSnapCpmRequest: CancelSnapCpmRequest): Single<CancelSnapCpmResponse>
}
