/*
 * Cash-in consult request in which amount and additionalInfo are required and customerNumber
 * defaults to null.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class ConsultQrisCashInRequest(
    val customerNumber: String? = null,
    val amount: MoneyBigDecimal,
    val additionalInfo: ConsultQrisCashInAdditionalInfo,
)
