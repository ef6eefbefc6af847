package app.cashier2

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
import id.dana.food.cashier.payment.datasource.network.model.response.QrisCashInResponse
import id.dana.food.cashier.payment.datasource.network.model.response.ConsultQrisCashInResponse
import id.dana.food.cashier.payment.datasource.network.model.response.DecodeQrisResponse
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import id.dana.food.cashier.payment.datasource.network.model.response.ZenbeVexCancelResponse
import id.dana.food.cashier.payment.datasource.network.model.response.ZenbeVexResponse
import id.dana.food.cashier.payment.datasource.network.model.response.PaymentLinkResponse
import id.dana.food.cashier.payment.datasource.network.model.response.PaymentSnapCpmResponse
import id.dana.food.cashier.payment.datasource.network.model.response.QrisCashInStatusResponse
import app.cashin.CashInToken
import io.reactivex.Observable
import io.reactivex.Single as p_2
import io.reactivex.Single

interface CashierApi {
    fun createPaymentLink(paymentLinkRequest: PaymentLinkRequest): p_2<PaymentLinkResponse>

    fun decodeQris(decodeQris: DecodeQrisRequest): p_2<DecodeQrisResponse>

    fun getQrisCashInFlow(): Single<CashInTokenResponse>

    fun generateDefaultQris(): p_2<GenerateQrisResult>

    fun getPaymentConfig(): p_2<CashInToken>

    fun getQrisTimeout(): Observable<Int>

    fun generateQrisCode(): p_2<GenerateQrisResult>

    fun payCpm(zenbeVexRequest: ZenbeVexRequest): p_2<ZenbeVexResponse>

    fun generateQris(
        amount: Int?,
        currency: String?,
        reference: String?
    ): p_2<GenerateQrisResult>

    fun createQrisCashIn(qrisCashInRequest: QrisCashInRequest): Single<QrisCashInResponse>

    fun consultQrisCashIn(consultQrisRequest: ConsultQrisCashInRequest): p_2<ConsultQrisCashInResponse>

    fun getQrisCashInStatus(qrisCashInStatusRequest: QrisCashInStatusRequest): p_2<QrisCashInStatusResponse>

    fun cancelCpmPayment(zenbeVexCancelRequest: ZenbeVexCancelRequest): p_2<ZenbeVexCancelResponse>

    fun cancelSnapCpm(cancelSnapCpmRequest: CancelSnapCpmRequest): p_2<CancelSnapCpmResponse>

    fun paySnapCpm(paymentSnapCpmRequest: PaymentSnapCpmRequest): p_2<PaymentSnapCpmResponse>
}
