package app.di3

import app.order.repository2.OrderUpdateRepository
import pay.qris.QrisPaymentApi
import javax.inject.Provider
import app.support.StyleableAttrs
import retrofit2.Retrofit
import app.solretec.repository.SolreTecRepositoryImpl

/**
 * caseIndex 0 returns SolreTecRepositoryImpl, 1 creates a QrisPaymentApi from the provided
 * Retrofit, and any other index returns OrderUpdateRepository. Results are null-checked before
 * return.
 */
class PaymentUsageUpdateFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as SolreTecRepositoryImpl
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        if (caseIndex == 1) {
            // Only this branch treats the provided object as a Retrofit and creates a service
            // from it.
            val retrofit = provider.get() as Retrofit
            val service = retrofit.create(QrisPaymentApi::class.java)
            StyleableAttrs.checkNotNullFromProvides(service)
            return service
        }
        val result = provider.get() as OrderUpdateRepository
        StyleableAttrs.checkNotNullFromProvides(result)
        return result
    }
}
