/*
 * Pending is a single shared object. Success wraps app.payment's result class of the same simple
 * name, and the fully qualified name keeps the two types apart.
 */
package payment

/**
 * Pending while the cancel-payment request runs, then its result or the error.
 */
sealed class CancelPaymentResult {
    object Pending : CancelPaymentResult()
    data class Success(val result: app.payment.CancelPaymentResult) : CancelPaymentResult()
    data class Error(val cause: Throwable) : CancelPaymentResult()
}
