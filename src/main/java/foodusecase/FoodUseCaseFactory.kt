/*
 * Reads the API provider fresh on each get(). An id other than 10 throws AssertionError with the
 * id, only when get() is called.
 */
package foodusecase

import api.RequestApi
import app.menu.GetMenuUseCase
import javax.inject.Provider

/**
 * Builds the food use case the switch index names from the menu request API (10: the food categories).
 */
class FoodUseCaseFactory(private val api: Provider<RequestApi>, private val id: Int) : Provider<GetMenuUseCase> {
    override fun get(): GetMenuUseCase = when (id) {
        10 -> GetMenuUseCase(api.get())
        else -> throw AssertionError(id)
    }
}
