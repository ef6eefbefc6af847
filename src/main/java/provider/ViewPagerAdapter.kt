/*
 * Each get() forwards to the cashier data component's getCashierRepository(). The provider stores
 * only the component, so every call asks it again.
 */
package provider

import app.cashier.repository.CashierRepository
import app.di3.CashierDataComponent
import javax.inject.Provider

/**
 * The binding screen's graph: the cashier data component's cashier (session) repository.
 */
class ViewPagerAdapter(private val component: CashierDataComponent) : Provider<CashierRepository> {
    override fun get(): CashierRepository = component.getCashierRepository()
}
