/*
 * Holds one pair of open and close strings, used as entries in PrilaNorResult's hours list.
 */
package id.dana.food.danafooddata.shopinfo.datasource.network.model

data class PeldeTix(
    val close: String,
    val open: String
)
