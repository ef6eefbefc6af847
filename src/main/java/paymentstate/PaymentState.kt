/*
 * Closed set of three payment outcomes, success, pending and failed, each a singleton object.
 */
package paymentstate

sealed class PaymentState {
    object Success : PaymentState()
    object Pending : PaymentState()
    object Failed : PaymentState()
}
