/*
 * A closed set of discount screen states. The three objects carry no data, while DiscountValid
 * holds the menu item and Failed holds a message.
 */
package app.order.state

import food.menu.model.MenuModel

/**
 * The menu discount screen's states: an item with a valid discount, none, a discount saved
 * (Loading opens the success sheet), a discount removed (Empty), or a failure message.
 */
sealed class OrderState {
    object Idle : OrderState()
    object Loading : OrderState()
    object Empty : OrderState()
    data class DiscountValid(val menuModel: MenuModel) : OrderState()
    data class Failed(val message: String) : OrderState()
}
