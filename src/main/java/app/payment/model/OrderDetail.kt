/*
 * Wraps one Payment that defaults to Payment(), so OrderDetail() can be built with no arguments.
 */
package app.payment.model

import app.payment.result.Payment

data class OrderDetail(
    val payment: Payment = Payment()
)
