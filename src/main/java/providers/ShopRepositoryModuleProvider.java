/*
 * Supplies the ShopRepository from the given CashierDataComponent on each get(), after passing it
 * through StyleableAttrs.checkNotNull. Nothing is cached here, so each call asks the component
 * again.
 */
package providers;

import app.di3.CashierDataComponent;
import javax.inject.Provider;
import shop.ShopRepository;
import app.support.StyleableAttrs;

public final class ShopRepositoryModuleProvider implements Provider {
    public final CashierDataComponent module;

    public ShopRepositoryModuleProvider(CashierDataComponent cashierDataComponent) {
        this.module = cashierDataComponent;
    }

    @Override // inject.Provider
    public final Object get() {
        ShopRepository shopRepository = this.module.getShopRepository();
        StyleableAttrs.checkNotNull(shopRepository);
        return shopRepository;
    }
}
