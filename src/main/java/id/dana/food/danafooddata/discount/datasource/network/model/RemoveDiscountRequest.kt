/*
 * Identifies the product, merchant and shop whose discount is removed.
 */
package id.dana.food.danafooddata.discount.datasource.network.model

data class RemoveDiscountRequest(
    val productId: String,
    val merchantId: String,
    val shopId: String
)
