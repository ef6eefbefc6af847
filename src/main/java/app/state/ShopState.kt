/*
 * States the ShopViewModel publishes: four objects without data, plus data classes carrying the
 * shop info, a category list or a failure message.
 */
package app.state

import app.food.model.CategoryModel
import app.store.model.ShopInfoModel

sealed class ShopState {
    object Idle : ShopState()
    object Loading : ShopState()
    object Empty : ShopState()
    data class ShopInfoLoaded(val shop: ShopInfoModel) : ShopState()
    data class CategoriesLoaded(val items: List<CategoryModel>) : ShopState()
    object FoodUpdated : ShopState()
    data class Failed(val failureMessage: String) : ShopState()
}
