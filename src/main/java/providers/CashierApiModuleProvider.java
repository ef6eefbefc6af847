/*
 * Supplies the CashierApi held by the given CashierDataComponent, passing it through
 * StyleableAttrs.checkNotNull before returning it on each get() call.
 */
package providers;

import app.cashier2.CashierApi;
import app.di3.CashierDataComponent;
import javax.inject.Provider;
import app.support.StyleableAttrs;

public final class CashierApiModuleProvider implements Provider {
    public final CashierDataComponent module;

    public CashierApiModuleProvider(CashierDataComponent cashierDataComponent) {
        this.module = cashierDataComponent;
    }

    @Override // inject.Provider
    public final Object get() {
        CashierApi cashierApi = this.module.getCashierApi();
        StyleableAttrs.checkNotNull(cashierApi);
        return cashierApi;
    }
}
