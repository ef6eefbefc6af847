/*
 * Cash-in request whose customerNumber defaults to null, while every other field must be given.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class QrisCashInRequest(
    val customerNumber: String? = null,
    val amount: MoneyBigDecimal,
    val shopId: String,
    val additionalInfo: QrisCashInAdditionalInfo,
    val hashToken: String
)
