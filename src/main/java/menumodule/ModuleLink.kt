/*
 * Each get() calls the wrapped source's get() again, so a chain of links adds no caching and
 * passes on whatever the source returns or throws.
 */
package menumodule

import javax.inject.Provider

/**
 * The menu list's graph: one module handing on what the module before it provides (the screen names
 * its links NetworkModule, RpcClient, AccountPinModule and ApiModule).
 */
class ModuleLink<T>(private val source: Provider<T>) : Provider<T> {
    override fun get(): T = source.get()
}
