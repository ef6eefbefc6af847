/*
 * Builds one binding per get() by id. Only 5 is known: it wraps the delegate's CashierApi in a new
 * PaymentRepositoryUser, and any other id throws an AssertionError.
 */
package scannerdi

import app.cashier2.CashierApi
import app.location.PaymentRepositoryUser
import javax.inject.Provider

/**
 * The cash-in scanner graph's switching provider: id names the binding get() builds (5: the cash-in code
 * decoder over the cashier API).
 */
class ScannerDecoderProvider(private val delegate: Provider<*>, private val id: Int) : Provider<PaymentRepositoryUser> {
    override fun get(): PaymentRepositoryUser = when (id) {
        5 -> PaymentRepositoryUser(delegate.get() as CashierApi)
        else -> throw AssertionError(id)
    }
}
