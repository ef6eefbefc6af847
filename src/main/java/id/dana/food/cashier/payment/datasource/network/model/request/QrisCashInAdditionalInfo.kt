/*
 * Nested as additionalInfo in QrisCashInRequest; only fundType is required, the others default to
 * null.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class QrisCashInAdditionalInfo(
    val fundType: String,
    val subScenario: String? = null,
    val qrisCacheKey: String? = null,
    val userId: String? = null
)
