/*
 * Resolves by kind. Kind 0 returns the delegate's TmsVersionSource and any value other than 0 or 1
 * returns its AccountEntityData, both unchanged. Kind 1 creates the order service from a Retrofit
 * delegate. Every result goes through StyleableAttrs.trackInstance before it is returned.
 */
package app.di3

import account2.AccountEntityData
import di.account.AccountModule
import app.support.StyleableAttrs
import app.food.order.OrderService
import foodmodule.FeatureHolder
import javax.inject.Provider
import retrofit2.Retrofit
import tms.TmsVersionSource

// kind selects which binding this provider serves.
class TmsOrderAccountProviderFactory(
    @JvmField val owner: Any,
    @JvmField val delegate: Provider<*>,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val module = owner as StyleableAttrs
                val tmsRepository = delegate.get() as TmsVersionSource
                module.javaClass
                StyleableAttrs.trackInstance(tmsRepository)
                return tmsRepository
            }
            1 -> {
                // The owner type differs per branch: StyleableAttrs for 0, FeatureHolder for 1 and
                // AccountModule otherwise. Each is checked by a cast before the delegate is read.
                val module = owner as FeatureHolder
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val orderService = retrofit.create(OrderService::class.java)
                StyleableAttrs.trackInstance(orderService)
                return orderService
            }
            else -> {
                val module = owner as AccountModule
                val accountEntityData = delegate.get() as AccountEntityData
                module.javaClass
                StyleableAttrs.trackInstance(accountEntityData)
                return accountEntityData
            }
        }
    }
}
