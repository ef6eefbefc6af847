/*
 * Payment-link reply holding an acquirement id, checkout URL and merchant transaction id, each
 * nullable.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

data class PaymentLinkResponse(
    val acquirementId: String?,
    val checkoutUrl: String?,
    val merchantTransId: String?
)
