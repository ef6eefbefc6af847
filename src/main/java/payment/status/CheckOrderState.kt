/*
 * Outcomes of an order-status check: a mapped payment result, a failure, a countdown delay value,
 * or Empty before a result arrives.
 */
package payment.status

import app.payment.result.PaymentResult

sealed class CheckOrderState {
    data class Success(val paymentResult: PaymentResult) : CheckOrderState()
    data class Failed(val throwable: Throwable) : CheckOrderState()
    data class SuccessGetCheckOrderDelay(val delay:Int) : CheckOrderState()
    object Empty : CheckOrderState()
}
