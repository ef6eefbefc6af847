/*
 * Holds a shop id plus string-to-string availability entries, sent together.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model.request

data class UpdateFoodRequest(
    val shopId: String,
    val availabilityMap: Map<String, String>

)
