/*
 * Serves two bindings by kind: 0 returns the delegate's DashboardRepository, and any other value
 * treats the delegate as Retrofit and creates the transaction service. Here owner is typed
 * StyleableAttrs, so no cast is needed, and every result goes to StyleableAttrs.trackInstance.
 */
package app.di3

import app.support.StyleableAttrs
import dashboard3.DashboardRepository
import javax.inject.Provider
import mivara.TransactionApi as TransactionService
import retrofit2.Retrofit

// kind selects which binding this provider serves.
class DashboardTransactionProviderFactory(
    @JvmField val owner: StyleableAttrs,
    @JvmField val delegate: Provider<*>,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val module = owner
                val dashboardRepository = delegate.get() as DashboardRepository
                module.javaClass
                StyleableAttrs.trackInstance(dashboardRepository)
                return dashboardRepository
            }
            else -> {
                // Reached for every kind except 0, for example 1 or 5.
                val module = owner
                val retrofit = delegate.get() as Retrofit
                module.javaClass
                val transactionService = retrofit.create(TransactionService::class.java)
                StyleableAttrs.trackInstance(transactionService)
                return transactionService
            }
        }
    }
}
