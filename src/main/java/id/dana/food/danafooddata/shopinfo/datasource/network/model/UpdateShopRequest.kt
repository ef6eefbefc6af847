/*
 * Request model with a shop id, three required boolean flags and a phone string.
 */
package id.dana.food.danafooddata.shopinfo.datasource.network.model

data class UpdateShopRequest(
    val shopId: String,
    val open: Boolean,
    val visible: Boolean,
    val autoAccept: Boolean,
    val phone: String
)
