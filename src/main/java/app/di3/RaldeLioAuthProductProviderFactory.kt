/*
 * Resolves by kind: 0 returns the delegate's RaldeLioRepository unchanged, 1 creates the auth
 * service, and any other value creates the product service from a Retrofit delegate. Each result
 * is passed to StyleableAttrs.trackInstance and returned, with no caching across get() calls.
 */
package app.di3

import app.auth3.AuthApi as AuthService
import app.support.StyleableAttrs
import sollano.RaldeLioRepository
import foodmodule.FeatureHolder
import javax.inject.Provider
import retrofit2.Retrofit
import product.menu.ProductApi as ProductService

// kind selects which binding this provider serves.
class RaldeLioAuthProductProviderFactory(
    @JvmField val owner: Any,
    @JvmField val delegate: Provider<*>,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val module = owner as StyleableAttrs
                val raldeLioRepository = delegate.get() as RaldeLioRepository
                module.javaClass
                StyleableAttrs.trackInstance(raldeLioRepository)
                return raldeLioRepository
            }
            1 -> {
                val module = owner as StyleableAttrs
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val authService = retrofit.create(AuthService::class.java)
                StyleableAttrs.trackInstance(authService)
                return authService
            }
            else -> {
                // Only the product branch needs a FeatureHolder owner. An owner of the wrong type
                // throws ClassCastException here, before the delegate is touched.
                val module = owner as FeatureHolder
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val productService = retrofit.create(ProductService::class.java)
                StyleableAttrs.trackInstance(productService)
                return productService
            }
        }
    }
}
