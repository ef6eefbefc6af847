/*
 * Builds one binding per get(), chosen by id. Only 1 is known: it wraps the delegate's
 * AccountRepository in a new PinRepositoryHolder.
 */
package rpc

import accountpin.PinRepositoryHolder
import app.account5.AccountRepository
import javax.inject.Provider

/**
 * The payment screen graph's switching provider: id names the use case get() builds (1: the user's
 * permissions over the account repository).
 */
class RpcClientFactory(private val delegate: Provider<*>, private val id: Int) : Provider<Any> {
    /**
     * Any other id throws an AssertionError carrying the id, and the delegate is read only for id
     * 1.
     */
    override fun get(): Any = when (id) {
        1 -> PinRepositoryHolder(delegate.get() as AccountRepository)
        else -> throw AssertionError(id)
    }
}
