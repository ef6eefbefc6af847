/*
 * Builds a new DiscountUseCase on each get(). The order update API is read from the component
 * provider when get() runs, not when the provider is constructed. An id other than 4 throws
 * AssertionError carrying the id.
 */
package menudiscountdi

import datacomponent.DanaFoodComponent
import food.discount.DiscountUseCase
import javax.inject.Provider

/**
 * The menu discount screen's graph: the use case the switch index names (4: setting a discount),
 * over the food component's order update API.
 */
class DiscountUseCaseProvider(private val component: Provider<DanaFoodComponent>, private val id: Int) :
    Provider<DiscountUseCase> {
    override fun get(): DiscountUseCase = when (id) {
        4 -> DiscountUseCase(component.get().getOrderUpdateApi())
        else -> throw AssertionError(id)
    }
}
