/*
 * Picks one of three injected switch sources according to the configuration source.
 */
package app.cashier.raldelio

import featureflag.RaldeLioManager
import featureflag.SplitFeatureGateway
import featureflags.FeatureFlagSource
import id.dana.food.baseutil.enum_.ConfigSource

/**
 * 开关提供者
 */
class CashierRaldeLioProvider(
    private val amcsFeatureSwitches: RaldeLioManager,
    private val splitFeatureSwitches: SplitFeatureGateway,
    private val localFeatureSwitches: FeatureFlagSource
) {
    fun getRaldeLio(configSource: ConfigSource): CashierFeatureSwitches {
        // AMCS, SPLIT and DEFAULT each map to one source. Any other ConfigSource throws
        // UnsupportedOperationException, so a new enum constant needs its own branch here.
        return when (configSource) {
            ConfigSource.AMCS -> amcsFeatureSwitches
            ConfigSource.SPLIT -> splitFeatureSwitches
            ConfigSource.DEFAULT -> localFeatureSwitches
            else -> throw UnsupportedOperationException()
        }
    }
}
