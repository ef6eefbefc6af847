/*
 * Wraps a cancel failure unchanged in CancelPaymentResult.Error; @JvmStatic exposes it to Java as
 * a static method.
 */
package payment2

import payment.CancelPaymentResult

/** A failed payment cancel becomes Error with its cause, as CancelPaymentPresenterImpl does. */
object CancelPaymentAction {
    @JvmStatic
    fun toCancelPaymentError(error: Throwable): CancelPaymentResult = CancelPaymentResult.Error(error)
}
