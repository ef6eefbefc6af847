/*
 * Each get() builds a new MenuDetailGateway from an API fetched from its provider at that moment.
 * The id is fixed at construction, and any value but 7 throws AssertionError(id).
 */
package menuusecase

import api.RequestApi
import app.menu.MenuDetailGateway
import javax.inject.Provider

/**
 * Builds the menu use case the switch index names from the menu request API (7: the menu detail).
 */
class MenuUseCaseFactory(private val api: Provider<RequestApi>, private val id: Int) : Provider<MenuDetailGateway> {
    override fun get(): MenuDetailGateway = when (id) {
        7 -> MenuDetailGateway(api.get())
        else -> throw AssertionError(id)
    }
}
