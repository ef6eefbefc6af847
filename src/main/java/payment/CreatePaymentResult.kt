/*
 * Pending is a single shared object. Success wraps app.payment's result class of the same simple
 * name, and the fully qualified name keeps the two types apart.
 */
package payment

/**
 * Pending while the create-payment request runs, then its result or the error.
 */
sealed class CreatePaymentResult {
    object Pending : CreatePaymentResult()
    data class Success(val result: app.payment.CreatePaymentResult) : CreatePaymentResult()
    data class Error(val cause: Throwable) : CreatePaymentResult()
}
