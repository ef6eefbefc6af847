/*
 * Returns the food component it was given, unchanged, on every get(); it builds nothing and caches
 * nothing.
 */
package menumodule

import datacomponent.DanaFoodComponent
import javax.inject.Provider

/**
 * The menu list's graph: hands on the application's food component.
 */
class DanaFoodServiceModule(private val component: DanaFoodComponent) : Provider<DanaFoodComponent> {
    override fun get(): DanaFoodComponent = component
}
