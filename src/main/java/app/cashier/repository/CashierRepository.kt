/*
 * Declares cashier session calls as Completables, which report only success or failure. It also
 * declares an order lookup whose Maybe may complete without any value.
 */
package app.cashier.repository

import app.account4.AuthSession
import io.reactivex.Completable
import io.reactivex.Maybe

interface CashierRepository : AuthSession {
    fun createPin(pin: String): Completable

    fun logout(): Completable

    fun loginWithPin(email: String, pin: String): Completable

    fun login(username: String, password: String): Completable

    fun updatePin(oldPin: String, newPin: String): Completable

    fun getCashierOrder(orderId: String): Maybe<String>
}
