/*
 * A single no-argument callback; implementers react to readiness without receiving any payment
 * data.
 */
package paymentcallback

/** Told when a payment is ready (PaymentCallback hands it on to the payment screen). */
interface PaymentReadyListener {
    fun onPaymentReady()
}
