/*
 * fromList casts the list to List<MenuModel> and wraps it in MenuState.Success, keeping its order.
 */
package menu

import food.menu.model.MenuModel
import menu.presenter.MenuState

/** Turns a loaded menu list into the menu screen's state. */
object MenuMappers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromList(items: List<*>): MenuState = MenuState.Success(items as List<MenuModel>)
}
