/*
 * Single-field request carrying only a non-null shop id string.
 */
package id.dana.food.danafooddata.managemenudetail.datasource.network.model

data class FoodCategoryRequest(
    val shopId: String
)
