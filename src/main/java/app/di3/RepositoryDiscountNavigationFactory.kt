/*
 * Casts the wrapped provider's object to one of three types picked by caseIndex and passes it
 * through checkNotNullFromProvides; nothing is constructed here.
 */
package app.di3

import app.cashin2.CashInRepositoryImpl
import app.discount.network.DiscountRemoteSource as DiscountRepository
import navigation.TransactionDetailNavigator
import javax.inject.Provider
import app.support.StyleableAttrs

class RepositoryDiscountNavigationFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as CashInRepositoryImpl
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        if (caseIndex == 1) {
            val result = provider.get() as DiscountRepository
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        // Any index besides 0 and 1, such as 2 or -1, expects a TransactionDetailNavigator; a
        // mismatched object throws ClassCastException.
        val result = provider.get() as TransactionDetailNavigator
        StyleableAttrs.checkNotNullFromProvides(result)
        return result
    }
}
