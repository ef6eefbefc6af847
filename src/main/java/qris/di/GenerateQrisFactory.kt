/*
 * Builds a fresh GenerateQrisUseCase from the cashier API and bound-account providers on each
 * get(). The id is checked only then, so any id but 4 throws AssertionError at use.
 */
package qris.di

import app.binding.usecase.BoundAccountDataUseCase
import app.cashier2.CashierApi
import cashier.usecase.GenerateQrisUseCase
import javax.inject.Provider

/**
 * The QR share sheet's graph (switch index 4): the dynamic QRIS generation, new per call.
 */
class GenerateQrisFactory(
    private val api: Provider<CashierApi>,
    private val boundAccount: Provider<BoundAccountDataUseCase>,
    private val id: Int,
) : Provider<GenerateQrisUseCase> {
    override fun get(): GenerateQrisUseCase = when (id) {
        4 -> GenerateQrisUseCase(api.get(), boundAccount.get())
        else -> throw AssertionError(id)
    }
}
