/*
 * Request model pairing a shop id with a banner file string, both required.
 */
package id.dana.food.danafooddata.shopinfo.datasource.network.model

data class UpdateBannerRequest(
    val shopId: String,
    val bannerFile: String
)
