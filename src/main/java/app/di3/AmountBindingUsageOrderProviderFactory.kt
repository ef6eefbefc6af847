/*
 * Serves four objects through one Provider. Kind 0 returns the delegate's DefaultAmountProvider
 * unchanged. Kinds 1 and 2, and any other value, read the delegate as a Retrofit instance and
 * create BindingService, SolreTecService or OrderDetailService from it. Every branch casts owner
 * before it reads the delegate, then passes its result to StyleableAttrs.trackInstance and returns
 * it. Nothing is cached, so each get() call repeats this work.
 */
package app.di3

import app.support.StyleableAttrs
import app.solretec.SolreTecService
import cashier.binding.BindingService
import cashier.defaultamount.DefaultAmountProvider
import foodmodule.FeatureHolder
import app.orderdetail.OrderDetailService
import javax.inject.Provider
import retrofit2.Retrofit

// kind selects which binding this provider serves.
class AmountBindingUsageOrderProviderFactory(
    @JvmField val owner: Any,
    @JvmField val delegate: Provider<*>,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any {
        // Any kind other than 0, 1 or 2, for example 3 or -1, reaches the OrderDetailService
        // branch. That branch needs a FeatureHolder owner rather than a StyleableAttrs one.
        when (kind) {
            0 -> {
                val module = owner as StyleableAttrs
                val defaultAmountRepository = delegate.get() as DefaultAmountProvider
                module.javaClass
                StyleableAttrs.trackInstance(defaultAmountRepository)
                return defaultAmountRepository
            }
            1 -> {
                val module = owner as StyleableAttrs
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val bindingService = retrofit.create(BindingService::class.java)
                StyleableAttrs.trackInstance(bindingService)
                return bindingService
            }
            2 -> {
                val module = owner as StyleableAttrs
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val solreTecService = retrofit.create(SolreTecService::class.java)
                StyleableAttrs.trackInstance(solreTecService)
                return solreTecService
            }
            else -> {
                val module = owner as FeatureHolder
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val orderDetailService = retrofit.create(OrderDetailService::class.java)
                StyleableAttrs.trackInstance(orderDetailService)
                return orderDetailService
            }
        }
    }
}
