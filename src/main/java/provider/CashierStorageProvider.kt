/*
 * Caches nothing: each get() calls the cashier data component's getShopRepository() again, so the
 * component alone determines which instance comes back.
 */
package provider

import app.di3.CashierDataComponent
import javax.inject.Provider
import shop.ShopRepository

/**
 * The binding screen's graph: the cashier data component's shop repository.
 */
class CashierStorageProvider(private val component: CashierDataComponent) : Provider<ShopRepository> {
    override fun get(): ShopRepository = component.getShopRepository()
}
