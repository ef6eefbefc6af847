/*
 * Passes through one of three objects from the same provider, chosen by caseIndex, each cast to
 * its expected type and checked with checkNotNullFromProvides.
 */
package app.di3

import javax.inject.Provider
import app.shopinfo.repository.ShopInfoRepositoryImpl
import app.support.StyleableAttrs
import app.transaction2.TransactionDataRepository
import pay.qris.SplitTrafficDelayProvider

class ShopInfoSplitPaymentFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as TransactionDataRepository
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        if (caseIndex == 1) {
            val result = provider.get() as SplitTrafficDelayProvider
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        // Any caseIndex other than 0 or 1, for instance 2, falls through here and expects a
        // ShopInfoRepositoryImpl.
        val result = provider.get() as ShopInfoRepositoryImpl
        StyleableAttrs.checkNotNullFromProvides(result)
        return result
    }
}
