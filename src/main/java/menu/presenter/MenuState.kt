/*
 * Closed set of menu screen states: three data-free objects, plus data classes carrying loaded
 * items, an error message, or the results of permission and discount checks.
 */
package menu.presenter

import food.menu.model.MenuModel

sealed class MenuState {
    object Initial : MenuState()

    object Loading : MenuState()

    object Dismissed : MenuState()

    data class Success(
        val items: List<MenuModel>
    ) : MenuState()

    data class Failed(
        val errorMessages: String
    ) : MenuState()

    data class FinishPermissionCheck(
        val isEditor: Boolean = false
    ) : MenuState()

    data class FinishMenuDiscountCheck(
        val isEnable: Boolean = false
    ) : MenuState()

}
