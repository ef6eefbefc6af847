/*
 * Provider that assembles the shop binding use cases from four providers each time it is asked.
 */
package usecase

import app.account5.AccountRepository
import app.binding.usecase.ShopBindingUseCases
import app.cashier.repository.CashierRepository
import app.di3.CashierDataComponent
import javax.inject.Provider
import shop.ShopRepository

/**
 * The binding screen's graph: the binding use cases over the binding, shop, cashier and account
 * repositories, new per call.
 */
class BindingUseCase(
    private val data: Provider<CashierDataComponent>,
    private val shops: Provider<ShopRepository>,
    private val session: Provider<CashierRepository>,
    private val account: Provider<AccountRepository>,
) : Provider<ShopBindingUseCases> {
    /**
     * The binding repository is taken from the data component rather than from its own provider.
     * The providers are read in constructor order, so each call may receive fresh instances from
     * them.
     */
    override fun get(): ShopBindingUseCases =
        ShopBindingUseCases(data.get().getBindingRepository(), shops.get(), session.get(), account.get())
}
