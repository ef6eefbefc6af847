/*
 * Declares the network calls behind payment links, QRIS decoding and generation, QRIS cash-in and
 * CPM payments, each returned as an RxJava stream the caller must subscribe to. Every
 * request-taking call maps one request model to one response model inside a Single, which emits
 * that response once or fails. Only getQrisTimeout is an Observable and may emit several values.
 */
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
import io.reactivex.Single

interface CashierApi {
    fun createPaymentLink(paymentLinkRequest: PaymentLinkRequest): Single<PaymentLinkResponse>

    fun decodeQris(decodeQris: DecodeQrisRequest): Single<DecodeQrisResponse>

    /**
     * Takes no request and returns the cash-in token response model.
     */
    fun getQrisCashInFlow(): Single<CashInTokenResponse>

    /**
     * generateDefaultQris, generateQrisCode and generateQris all return GenerateQrisResult, but
     * only generateQris takes parameters.
     */
    fun generateDefaultQris(): Single<GenerateQrisResult>

    /**
     * Unlike the other calls, this returns the CashInToken type rather than a network response
     * model.
     */
    fun getPaymentConfig(): Single<CashInToken>

    fun getQrisTimeout(): Observable<Int>

    fun generateQrisCode(): Single<GenerateQrisResult>

    /**
     * The CPM pay and cancel calls each take a ZenbeVex request model, and their Snap counterparts
     * use separate Snap CPM models.
     */
    fun payCpm(zenbeVexRequest: ZenbeVexRequest): Single<ZenbeVexResponse>

    /**
     * All three arguments accept null.
     */
    fun generateQris(
        amount: Int?,
        currency: String?,
        reference: String?
    ): Single<GenerateQrisResult>

    /**
     * The three cash-in calls (create, consult, status) each take their own request model and
     * return the matching response.
     */
    fun createQrisCashIn(qrisCashInRequest: QrisCashInRequest): Single<QrisCashInResponse>

    fun consultQrisCashIn(consultQrisRequest: ConsultQrisCashInRequest): Single<ConsultQrisCashInResponse>

    fun getQrisCashInStatus(qrisCashInStatusRequest: QrisCashInStatusRequest): Single<QrisCashInStatusResponse>

    fun cancelCpmPayment(zenbeVexCancelRequest: ZenbeVexCancelRequest): Single<ZenbeVexCancelResponse>

    fun cancelSnapCpm(cancelSnapCpmRequest: CancelSnapCpmRequest): Single<CancelSnapCpmResponse>

    fun paySnapCpm(paymentSnapCpmRequest: PaymentSnapCpmRequest): Single<PaymentSnapCpmResponse>
}
