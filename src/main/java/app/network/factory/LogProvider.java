/*
 * Returns the binding repository from the wrapped CashierDataComponent. Each get() asks the
 * component anew and passes the value to StyleableAttrs.checkNotNullFromComponent before returning
 * it.
 */
package app.network.factory;

import app.di3.CashierDataComponent;
import javax.inject.Provider;
import app.support.StyleableAttrs;

/**
 * Provides the binding repository held by the cashier data component.
 */
public final class LogProvider implements Provider {
	public final CashierDataComponent source;

	public LogProvider(CashierDataComponent source) {
		this.source = source;
	}

	@Override
	public final Object get() {
		var authRepository = source.getBindingRepository();
		StyleableAttrs.checkNotNullFromComponent(authRepository);
		return authRepository;
	}
}
