/*
 * Provider switch that uses an integer id to pick which wrapper it builds around the delegate's
 * repository.
 */
package help

import app.account5.AccountRepository
import javax.inject.Provider
import shop.ShopRepository
import shop2.ShopRepositoryProvider
import account3.AccountRepositoryHolder

/**
 * The payment screen graph's switching provider: id names the use case get() builds from the
 * wrapped provider (1: the default shop over the shop repository, 2: the empty-shop check over the
 * account repository).
 */
class HelpProvider(private val delegate: Provider<*>, private val id: Int) : Provider<Any> {
    /**
     * Nothing is cached: each get() calls delegate.get() again and returns a new wrapper, and any
     * id other than 1 or 2 throws AssertionError carrying the id.
     */
    override fun get(): Any = when (id) {
        1 -> ShopRepositoryProvider(delegate.get() as ShopRepository)
        2 -> AccountRepositoryHolder(delegate.get() as AccountRepository)
        else -> throw AssertionError(id)
    }
}
