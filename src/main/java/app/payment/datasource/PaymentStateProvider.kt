package app.payment.datasource

import io.reactivex.Observable

/**
 * The state is exposed as Observable, and each call to getState reads it again.
 */
interface PaymentStateProvider {
    fun getState(): Observable<Int>
}
