/*
 * Holds the extra decode details nested in DecodeQrisResponse; only scenario is required.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

data class ExtendInfoDecodeQris(
    val phoneNumber: String? = null,
    val scenario: String,
    val tcicoCacheKey: String? = null,
)
