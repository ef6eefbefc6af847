/*
 * Request model whose only field is the shop id string.
 */
package id.dana.food.danafooddata.shopinfo.datasource.network.model

data class ShopInfoRequest(
    val shopId: String
)
