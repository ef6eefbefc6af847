/*
 * For index 4, get() reads the request API from its provider and wraps it in a new
 * SaveMenuItemUseCase; any other index throws AssertionError.
 */
package itemusecase

import api.RequestApi
import app.menu.SaveMenuItemUseCase
import javax.inject.Provider

/**
 * Builds the item use case the switch index names from the menu request API (4: creating a menu item).
 */
class ItemUseCaseFactory(private val api: Provider<RequestApi>, private val id: Int) : Provider<SaveMenuItemUseCase> {
    override fun get(): SaveMenuItemUseCase = when (id) {
        4 -> SaveMenuItemUseCase(api.get())
        else -> throw AssertionError(id)
    }
}
