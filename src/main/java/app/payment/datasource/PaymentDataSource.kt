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
import io.reactivex.Single as p_2

/**
 * Both the mock and the network repositories are returned as this type, so every method added here
 * has to be implemented in each of them. Each call returns a p_2 wrapping its typed response.
 */
interface PaymentDataSource {
    fun getCashInToken(): p_2<CashInTokenResponse>
    fun createPaymentLink(request: PaymentLinkRequest): p_2<PaymentLinkResponse>
    fun decodeQris(decodeQrisRequest: DecodeQrisRequest): p_2<DecodeQrisResponse>
    fun payWithCpm(zenbeVexRequest: ZenbeVexRequest): p_2<ZenbeVexResponse>
    /**
     * All three arguments are nullable, unlike generateStaticQris and generateDynamicQris, which
     * take no input and return the same GenerateQrisResult type.
     */
    fun generateQris(amount: Int?, type: String?, reference: String?): p_2<GenerateQrisResult>
    fun cancelZenbeVex(cancelRequest: ZenbeVexCancelRequest): p_2<ZenbeVexCancelResponse>
    fun generateStaticQris(): p_2<GenerateQrisResult>
    fun generateDynamicQris(): p_2<GenerateQrisResult>
    fun consultQrisCashIn(request: ConsultQrisCashInRequest): p_2<ConsultQrisCashInResponse>
    fun createQrisCashIn(request: QrisCashInRequest): p_2<QrisCashInResponse>
    fun getQrisCashInStatus(request: QrisCashInStatusRequest): p_2<QrisCashInStatusResponse>
    /**
     * The snap calls mirror payWithCpm and cancelZenbeVex but use their own request and response
     * types, so the two flows cannot share payloads.
     */
    fun paySnapCpm(paymentSnapCpmRequest: PaymentSnapCpmRequest): p_2<PaymentSnapCpmResponse>
    fun cancelSnapCpm(cancelSnapCpmRequest: CancelSnapCpmRequest): p_2<CancelSnapCpmResponse>
}
