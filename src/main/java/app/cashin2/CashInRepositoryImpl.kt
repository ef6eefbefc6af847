/*
 * Implements the cashier API mostly by forwarding each call to a network payment data source,
 * which is requested from the provider only on first use. The cash-in token is cached in the token
 * holder. getQrisCashInFlow fetches the token and stores it on success. getPaymentConfig returns
 * the stored token when there is one and otherwise runs that fetch. createQrisCashIn clears the
 * store after a successful create, so the next getPaymentConfig goes back to the network. The QRIS
 * timeout comes from the state provider rather than the network source.
 */
package app.cashin2

import app.cashier2.CashierApi
import app.cashin.CashInToken
import app.payment.datasource.PaymentDataSource
import app.payment.datasource.PaymentDataSourceProvider
import app.payment.datasource.PaymentStateProvider
import app.payment.datasource.PaymentTokenHolder
import id.dana.food.baseutil.enum_.ConfigSource
import id.dana.food.cashier.payment.datasource.network.model.request.CancelSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ConsultQrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.DecodeQrisRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexCancelRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentLinkRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInStatusRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.fuseable.FuseToObservable
import io.reactivex.internal.operators.flowable.FlowableFromObservable
import io.reactivex.internal.operators.flowable.FlowableSingleSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleToObservable
import id.dana.food.cashier.payment.datasource.network.model.response.CashInTokenResponse
import app.payment.mapping.ResponseMapper

class CashInRepositoryImpl(
    val paymentEntityDataFactory: PaymentDataSourceProvider,
    val cashInTokenStorage: PaymentTokenHolder,
    val paymentConfigEntityData: PaymentStateProvider
) : CashierApi {

    /**
     * The provider is asked for the mock-configured source only when value is first read, and that
     * same instance is returned on every later read.
     */
    val mockEntityData: Lazy<PaymentDataSource> = lazy {
        paymentEntityDataFactory.getPaymentDataSource(ConfigSource.MOCK)
    }

    val networkEntityDataLazy: Lazy<PaymentDataSource>

    val networkEntityData: PaymentDataSource
        get() = networkEntityDataLazy.value

    /**
     * Wrapping the creation in lazy defers the NETWORK source until networkEntityData is first
     * read. It is then reused for every forwarded call of this instance.
     */
    init {
        networkEntityDataLazy =
            lazy { paymentEntityDataFactory.getPaymentDataSource(ConfigSource.NETWORK) }
    }

    override fun generateQris(defaultTimeOut: Int?, paymentRequestNo: String?, storeId: String?) = networkEntityData.generateQris(defaultTimeOut, paymentRequestNo, storeId)

    /**
     * The timeout is a stream from the state provider, so subscribers may see it change, unlike
     * the one-shot network calls.
     */
    override fun getQrisTimeout(): Observable<Int> = paymentConfigEntityData.getState()

    override fun generateDefaultQris() = networkEntityData.generateStaticQris()

    /**
     * The network Single is turned into an Observable, wrapped as a Flowable and folded back into
     * a Single with a null default. With RxJava's FlowableSingleSingle, an empty source then
     * signals NoSuchElementException instead of emitting a value.
     */
    override fun getQrisCashInFlow() = run {
        val single = networkEntityData.getCashInToken()
        // Observable view of the single, taken from the source itself when it can provide one
        @Suppress("UNCHECKED_CAST")
        val observable: Observable<CashInTokenResponse> = if (single is FuseToObservable<*>) (single as FuseToObservable<CashInTokenResponse>).fuseToObservable() else SingleToObservable(single)
        // doOnSuccess runs its callback before the value reaches the subscriber, so the holder
        // already contains the token when downstream code reacts to it.
        SingleDoOnSuccess(FlowableSingleSingle(FlowableFromObservable(observable), null)) {
            cashInTokenStorage.setToken(it.toCashIn())
        }
    }

    /**
     * This is a cache-first read. A held token is emitted at once without a network call.
     */
    override fun getPaymentConfig(): Single<CashInToken> {
        val token = cashInTokenStorage.getToken()
        return if (token != null) {
            Single.just(token)
        } else {
            // Without a cached token, the fetch stores the mapped token as a side effect, and this
            // map converts the same response again for the caller.
            SingleMap(getQrisCashInFlow()) {
                it.toCashIn()
            }
        }
    }

    override fun decodeQris(decodeQrisRequest: DecodeQrisRequest) = networkEntityData.decodeQris(decodeQrisRequest)

    override fun consultQrisCashIn(consultQrisCashInRequest: ConsultQrisCashInRequest) = networkEntityData.consultQrisCashIn(consultQrisCashInRequest)

    /**
     * The held token is cleared only when the create succeeds. On error it stays cached, and the
     * next getPaymentConfig reuses it.
     */
    override fun createQrisCashIn(qrisCashInRequest: QrisCashInRequest) = SingleDoOnSuccess(networkEntityData.createQrisCashIn(qrisCashInRequest)) {
        cashInTokenStorage.clear()
    }

    override fun getQrisCashInStatus(qrisCashInStatusRequest: QrisCashInStatusRequest) = networkEntityData.getQrisCashInStatus(qrisCashInStatusRequest)

    override fun createPaymentLink(paymentLinkRequest: PaymentLinkRequest) = networkEntityData.createPaymentLink(paymentLinkRequest)

    override fun payCpm(zenbeVexRequest: ZenbeVexRequest) = networkEntityData.payWithCpm(zenbeVexRequest)

    override fun cancelCpmPayment(zenbeVexCancelRequest: ZenbeVexCancelRequest) = networkEntityData.cancelZenbeVex(zenbeVexCancelRequest)

    override fun generateQrisCode() = networkEntityData.generateDynamicQris()

    override fun paySnapCpm(paymentSnapCpmRequest: PaymentSnapCpmRequest) = networkEntityData.paySnapCpm(paymentSnapCpmRequest)

    override fun cancelSnapCpm(cancelSnapCpmRequest: CancelSnapCpmRequest) = networkEntityData.cancelSnapCpm(cancelSnapCpmRequest)
}

/** The cash-in token as the app keeps it (ResponseMapper's kind 6). */
private fun CashInTokenResponse.toCashIn(): CashInToken = ResponseMapper(6).apply(this) as CashInToken
