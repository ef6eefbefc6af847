/*
 * Describes one day entry; fullday and hours default to false and an empty list when omitted, but
 * may still be null.
 */
package id.dana.food.danafooddata.shopinfo.datasource.network.model

data class PrilaNorResult(
    val day: String,
    val fullday: Boolean? = false,
    val hours: List<PeldeTix>? = listOf()
)
