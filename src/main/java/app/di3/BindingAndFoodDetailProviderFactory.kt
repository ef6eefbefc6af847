/*
 * Resolves one of three objects by kind. Kind 0 returns the delegate's AccountBindingRepository
 * unchanged, and 1 creates the Tms service from a Retrofit delegate. Any other value creates the
 * food detail service. Each result is passed to StyleableAttrs.trackInstance before it is
 * returned.
 */
package app.di3

import app.account.binding.AccountBindingRepository
import app.food.network.FoodService as FoodDetailService
import app.support.StyleableAttrs
import foodmodule.FeatureHolder
import javax.inject.Provider
import retrofit2.Retrofit
import tms.api.TmsApi as TmsService

// kind selects which binding this provider serves.
class BindingAndFoodDetailProviderFactory(
    @JvmField val owner: Any,
    @JvmField val delegate: Provider<*>,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val module = owner as StyleableAttrs
                val bindingRepository = delegate.get() as AccountBindingRepository
                module.javaClass
                StyleableAttrs.trackInstance(bindingRepository)
                return bindingRepository
            }
            1 -> {
                val module = owner as StyleableAttrs
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val tmsService = retrofit.create(TmsService::class.java)
                StyleableAttrs.trackInstance(tmsService)
                return tmsService
            }
            else -> {
                // Only this branch needs owner to be a FeatureHolder. The cast comes before
                // delegate.get(), so a wrong owner fails with ClassCastException without resolving
                // the delegate.
                val module = owner as FeatureHolder
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val foodDetailService = retrofit.create(FoodDetailService::class.java)
                StyleableAttrs.trackInstance(foodDetailService)
                return foodDetailService
            }
        }
    }
}
