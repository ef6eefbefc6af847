package app.cashier.repository

import app.account4.AuthSession
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Cashier operations inherit AuthSession, so every implementation also carries the session
 * contract.
 */
interface CashierRepository : AuthSession {
    fun getCashierConfig(sessionParam: String): Completable

    fun getCashierSession(): Completable

    fun createPaymentOrder(sessionId: String, productId: String): Completable

    /**
     * Cancelling and status lookups need both the session id and the payment session id returned
     * when the order was created.
     */
    fun cancelPaymentOrder(sessionId: String, paymentSessionId: String): Completable

    fun getPaymentStatus(sessionId: String, paymentSessionId: String): Completable

    fun getCashierOrder(orderId: String): Maybe<String>
}
