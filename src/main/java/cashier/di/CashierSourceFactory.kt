/*
 * One case only: id 2 builds a new use case from the repository provider's current value on each
 * get(); any other id throws AssertionError carrying the id.
 */
package cashier.di

import app.binding.usecase.BoundAccountDataUseCase
import app.binding2.BindingRepository
import javax.inject.Provider

/**
 * The QR share sheet's graph (switch index 2): the bound account data query over the binding
 * repository, new per call.
 */
class CashierSourceFactory(private val repository: Provider<BindingRepository>, private val id: Int) :
    Provider<BoundAccountDataUseCase> {
    override fun get(): BoundAccountDataUseCase = when (id) {
        2 -> BoundAccountDataUseCase(repository.get())
        else -> throw AssertionError(id)
    }
}
