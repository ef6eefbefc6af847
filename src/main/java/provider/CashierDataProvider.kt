/*
 * Returns the same component it was built with on every call, so the component itself can be
 * injected.
 */
package provider

import app.di3.CashierDataComponent
import javax.inject.Provider

/**
 * A screen's graph: hands on the application's cashier data component.
 */
class CashierDataProvider(private val component: CashierDataComponent) : Provider<CashierDataComponent> {
    override fun get(): CashierDataComponent = component
}
