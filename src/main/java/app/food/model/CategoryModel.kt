/*
 * Pairs a category id string with its category text.
 */
package app.food.model

data class CategoryModel(
    val id: String,
    val category: String,
)
