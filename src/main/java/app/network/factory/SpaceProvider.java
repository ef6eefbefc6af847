package app.network.factory;

import app.di3.CashierDataComponent;
import javax.inject.Provider;
import app.support.StyleableAttrs;

/**
 * Provides the cashier API held by the cashier data component.
 */
public final class SpaceProvider implements Provider {
	public final CashierDataComponent source;

	public SpaceProvider(CashierDataComponent source) {
		this.source = source;
	}

	@Override
	public final Object get() {
		var cashierApi = source.getCashierApi();
		// This rejects a null cashier API as soon as it is requested, so the failure shows up here
		// rather than where the API is used.
		StyleableAttrs.checkNotNullFromComponent(cashierApi);
		return cashierApi;
	}
}
