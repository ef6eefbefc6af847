/*
 * Returns the component it was built with on every get(), so providers that take a
 * Provider<DanaFoodComponent>, such as the discount ones, can read it.
 */
package menudiscountdi

import datacomponent.DanaFoodComponent
import javax.inject.Provider

/**
 * The menu discount screen's graph: hands on the application's food component.
 */
class DataComponentProvider(private val component: DanaFoodComponent) : Provider<DanaFoodComponent> {
    override fun get(): DanaFoodComponent = component
}
