/*
 * Both repository calls go through one bridge helper, which turns the source's RxJava 3 Single
 * into the RxJava 2 Single that the repository interface returns.
 */
package network

import io.reactivex.Single
import otccashoutdomain.WelriNoDataSource
import payment.cancel.CancelPaymentRequest
import payment.cancel.CreatePaymentRequest
import payment.response.CancelPaymentResponse
import payment.response.CreatePaymentResponse
import welrino.WelriNoRepository

/**
 * The network source of the over-the-counter cash-out calls, as the RxJava 2 repository the
 * provider hands out: each call goes to the RxJava 3 network source (app.welrino.WelriNoRepository)
 * and its single result or error is passed on; disposing the returned Single disposes the call.
 */
class NetworkOtcCashoutEntityData(private val source: WelriNoDataSource) : WelriNoRepository {

    override fun fetchCashout(request: CancelPaymentRequest): Single<CancelPaymentResponse> =
        bridge { source.fetchCashoutBalance(request) }

    override fun fetchCashoutStatus(request: CreatePaymentRequest): Single<CreatePaymentResponse> =
        bridge { source.fetchCashoutStatus(request) }

    /**
     * call() runs inside Single.create, so nothing is sent until the RxJava 2 Single is
     * subscribed, and each subscription makes a new call; if call() itself throws, Single.create
     * delivers that as onError.
     */
    private fun <T : Any> bridge(call: () -> io.reactivex.rxjava3.core.Single<T>): Single<T> =
        Single.create { emitter ->
            val disposable = call().subscribe(
                { emitter.onSuccess(it) },
                { emitter.tryOnError(it) }
            )
            // If the downstream is already disposed when this runs, RxJava 2 runs the cancellable
            // at once, so the inner subscription is still disposed.
            emitter.setCancellable { disposable.dispose() }
        }
}
