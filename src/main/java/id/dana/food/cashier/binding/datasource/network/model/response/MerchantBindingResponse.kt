/*
 * Binding details with nullable phone, user id and token, but a non-null user shop.
 */
package id.dana.food.cashier.binding.datasource.network.model.response

data class MerchantBindingResponse(
    val phoneNumber: String?,
    val publicUserId: String?,
    val accessToken: String?,
    val userShop: MerchantBindingUserShopResponse
)
