/*
 * Builds a new DiscountAction on each get(). The order update API is read from the component
 * provider when get() runs, not when the provider is constructed. An id other than 5 throws
 * AssertionError carrying the id.
 */
package menudiscountdi

import datacomponent.DanaFoodComponent
import food.discount.DiscountAction
import javax.inject.Provider

/**
 * The menu discount screen's graph: the use case the switch index names (5: removing a discount),
 * over the food component's order update API.
 */
class RemoveDiscountUseCaseProvider(private val component: Provider<DanaFoodComponent>, private val id: Int) :
    Provider<DiscountAction> {
    override fun get(): DiscountAction = when (id) {
        5 -> DiscountAction(component.get().getOrderUpdateApi())
        else -> throw AssertionError(id)
    }
}
