package app.payment.datasource

import xx.w_2

/**
 * The state is exposed as w_2, and each call to getState reads it again.
 */
interface PaymentStateProvider {
    fun getState(): w_2
}
