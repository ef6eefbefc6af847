/*
 * Provider whose type picks what get builds: 0 gives a new ShopRepositoryImpl over the binding
 * storage, and any other value gives a Retrofit-created discount service.
 */
package app.provider

import app.calendar.CalendarDateValidator
import app.discount.network.DiscountApi as MenuDiscountService
import app.shop2.ShopRepositoryImpl
import app.support.StyleableAttrs
import foodmodule.FeatureHolder
import retrofit2.Retrofit
import app.auth.cache.BindingCache as ShopStorage
import javax.inject.Provider

class ServiceProvider(
    val module: Any,
    val dependency: Provider<*>,
    val type: Int
) : Provider<Any> {

    override fun `get`(): Any {
        when (type) {
            0 -> {
                // module is cast first, so a wrong module throws ClassCastException before the
                // dependency is fetched.
                val calendarDateValidator = module as CalendarDateValidator
                val shopStorage = dependency.`get`() as ShopStorage
                // Nothing is cached here, so each get call yields a fresh instance.
                return ShopRepositoryImpl(shopStorage)
            }
            else -> {
                val featureHolder = module as FeatureHolder
                val retrofit = dependency.`get`() as Retrofit
                // dependency must supply a Retrofit, and create returns a new service
                // implementation on every call.
                val service: MenuDiscountService = retrofit.create(MenuDiscountService::class.java)

                // The service is handed to StyleableAttrs.checkNotNullFromProvides before it is returned.
                StyleableAttrs.checkNotNullFromProvides(service)
                return service
            }
        }
    }
}
