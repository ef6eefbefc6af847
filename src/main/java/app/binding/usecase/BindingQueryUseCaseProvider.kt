/*
 * A switching Provider keyed by an id fixed at construction; only id 0 is bound.
 */
package app.binding.usecase

import app.binding2.BindingRepository
import javax.inject.Provider

/**
 * The bound account sheet's graph (switch index 0): unbinding over the binding repository, new per
 * call.
 */
class BindingQueryUseCaseProvider(private val repository: Provider<BindingRepository>, private val id: Int) :
    Provider<BindingQueryUseCase> {
    /**
     * Any other id is a wiring error, e.g. id 1 throws AssertionError(1).
     */
    override fun get(): BindingQueryUseCase = when (id) {
        0 -> BindingQueryUseCase(repository.get())
        else -> throw AssertionError(id)
    }
}
