/*
 * Returns the shop repository from the wrapped CashierDataComponent. Each get() asks the component
 * anew, with no caching, and passes the result to StyleableAttrs.checkNotNullFromComponent before
 * returning it.
 */
package app.network.factory;

import app.di3.CashierDataComponent;
import javax.inject.Provider;
import app.support.StyleableAttrs;

/**
 * Implementation of Provider that retrieves the ShopRepository from the CashierDataComponent.
 */
public final class StoreProvider implements Provider {
	public final CashierDataComponent source;

	public StoreProvider(CashierDataComponent source) {
		this.source = source;
	}

	@Override
	public final Object get() {
		var shopRepository = source.getShopRepository();
		StyleableAttrs.checkNotNullFromComponent(shopRepository);
		return shopRepository;
	}
}
