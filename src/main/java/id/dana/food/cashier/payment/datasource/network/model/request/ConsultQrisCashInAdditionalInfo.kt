/*
 * Only fundType is required, while merchantId, qrisCacheKey and subScenario default to null.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class ConsultQrisCashInAdditionalInfo(
    val fundType: String,
    val merchantId: String? = null,
    val qrisCacheKey: String? = null,
    val subScenario: String? = null,
)
