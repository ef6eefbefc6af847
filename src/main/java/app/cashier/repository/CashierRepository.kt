package app.cashier.repository

import app.account4.AuthSession
import yx.g_2
import yx.n

/**
 * Cashier operations inherit AuthSession, so every implementation also carries the session
 * contract.
 */
interface CashierRepository : AuthSession {
    fun getCashierConfig(sessionParam: String): vx.a_2

    fun getCashierSession(): vx.a_2

    fun createPaymentOrder(sessionId: String, productId: String): g_2

    /**
     * Cancelling and status lookups need both the session id and the payment session id returned
     * when the order was created.
     */
    fun cancelPaymentOrder(sessionId: String, paymentSessionId: String): g_2

    fun getPaymentStatus(sessionId: String, paymentSessionId: String): lx.a_2

    fun getCashierOrder(orderId: String): n
}
