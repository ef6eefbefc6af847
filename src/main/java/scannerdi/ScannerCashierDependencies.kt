/*
 * Hands out the cashier data component's CashierApi, asking the component again on each get()
 * call.
 */
package scannerdi

import app.cashier2.CashierApi
import app.di3.CashierDataComponent
import javax.inject.Provider

/**
 * The cash-in scanner's graph: the cashier API the cashier data component holds.
 */
class ScannerCashierDependencies(private val component: CashierDataComponent) : Provider<CashierApi> {
    override fun get(): CashierApi = component.getCashierApi()
}
