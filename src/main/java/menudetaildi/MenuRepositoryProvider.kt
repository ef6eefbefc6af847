/*
 * Supplies the menu request API by asking the food component again on every get(); nothing is held
 * between calls.
 */
package menudetaildi

import api.RequestApi
import datacomponent.DanaFoodComponent
import javax.inject.Provider

/**
 * The menu detail screen's graph: the menu request API as the application's food component holds it.
 */
class MenuRepositoryProvider(private val component: DanaFoodComponent) : Provider<RequestApi> {
    override fun get(): RequestApi = component.getRequestApi()
}
