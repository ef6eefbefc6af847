/*
 * Builds a new CheckMultipleStoreFeatureUseCase over the current feature switches on each get().
 * create is a static factory for Java callers.
 */
package shop

import app.cashier.raldelio.CashierFeatureSwitches
import feature.CheckMultipleStoreFeatureUseCase
import javax.inject.Provider

/** The multiple store feature over the feature switches. */
class ShopListUseCaseFactory(private val switches: Provider<CashierFeatureSwitches>) :
    Provider<CheckMultipleStoreFeatureUseCase> {
    override fun get(): CheckMultipleStoreFeatureUseCase = CheckMultipleStoreFeatureUseCase(switches.get())

    companion object {
        @JvmStatic
        fun create(switches: Provider<CashierFeatureSwitches>) = ShopListUseCaseFactory(switches)
    }
}
