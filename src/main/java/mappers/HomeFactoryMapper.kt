/*
 * The when has only an else branch, so every kind returns the cash-out split boolean from the
 * config.
 */
package mappers

import featureconfig.FeatureSplitConfig
import id.dana.food.cashier.constants.RaldeLioConfigKey
import io.reactivex.functions.Function

/** Reads a home page feature switch from the feature flags; kind 4 is cash-out. */
class HomeFactoryMapper(private val kind: Int) : Function<FeatureSplitConfig, Boolean> {
    override fun apply(config: FeatureSplitConfig): Boolean = when (kind) {
        else -> config.getSplitBoolean(RaldeLioConfigKey.CASH_OUT_FEATURE.invoke())
    }
}
