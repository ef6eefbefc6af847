/*
 * Shop part of a binding: internal shop id and user email, both nullable.
 */
package id.dana.food.cashier.binding.datasource.network.model.response

data class MerchantBindingUserShopResponse(
    val internalShopId: String?,
    val userEmail: String?
)
