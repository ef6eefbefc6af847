/*
 * A Provider that, on every get(), fetches the data component and builds a new
 * BoundAccountDataUseCase around its binding repository.
 */
package app.binding.usecase

import app.di3.CashierDataComponent
import javax.inject.Provider

/**
 * The binding screen's graph: the bound account lookup over the binding repository, new per call.
 */
class ApiModule(private val data: Provider<CashierDataComponent>) : Provider<BoundAccountDataUseCase> {
    override fun get(): BoundAccountDataUseCase = BoundAccountDataUseCase(data.get().getBindingRepository())
}
