/*
 * Lazily resolves a ViewModel through ViewModelProvider. It calls the store and factory producers
 * only on the first read of value and caches the result for later reads.
 */
package app.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class PresenterLazy<P : ViewModel>(
    private val presenterClass: KClass<P>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
) : Lazy<P> {
    private var presenter: P? = null
    override val value: P
        get() {
            val p = presenter
            // The store hands back any instance it already holds for this class, so the factory
            // only runs when the store lacks one.
            return p ?: run {
                val factory = factoryProducer()
                val store = storeProducer()
                ViewModelProvider(
                    store,
                    factory,
                ).get(presenterClass.java)
                    .also { presenter = it }
            }
        }

    override fun isInitialized(): Boolean = presenter != null
}
