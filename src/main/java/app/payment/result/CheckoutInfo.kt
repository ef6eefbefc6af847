/*
 * Holds checkout URL and merchant transaction id for a started checkout.
 */
package app.payment.result

class CheckoutInfo(
    acquirementId: String,
    val checkoutUrl: String,
    val merchantTransId: String
)
