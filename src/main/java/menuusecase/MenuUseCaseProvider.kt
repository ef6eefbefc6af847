/*
 * Each get() builds a new UpdateFoodUseCase from an API fetched from its provider at that moment.
 * The id is fixed at construction, and any value but 6 throws AssertionError(id).
 */
package menuusecase

import api.RequestApi
import app.menu.UpdateFoodUseCase
import javax.inject.Provider

/**
 * Builds the menu use case the switch index names from the menu request API (6: the food update).
 */
class MenuUseCaseProvider(private val api: Provider<RequestApi>, private val id: Int) : Provider<UpdateFoodUseCase> {
    override fun get(): UpdateFoodUseCase = when (id) {
        6 -> UpdateFoodUseCase(api.get())
        else -> throw AssertionError(id)
    }
}
