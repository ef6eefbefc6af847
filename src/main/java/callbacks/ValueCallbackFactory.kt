/*
 * call() returns whatever createStore() gives, typed Any? so it fits a Callable of any store type.
 */
package callbacks

import storefactory.StoreFactory
import java.util.concurrent.Callable

/** A Callable giving a fresh store from the factory each time it is called (kind 1: the fallback after a failed read). */
class ValueCallbackFactory(private val factory: StoreFactory, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = factory.createStore()
}
