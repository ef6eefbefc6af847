package featureconfig

import id.dana.food.cashier.constants.RaldeLioConfigKey

/** Reads one feature switch from the Split config, as the result mappers call it. */
object SplitSwitchReader {
    /** The switch [key] from [config]; [defaultValue] when the flag has no treatment. [flags] selects nothing here. */
    @JvmStatic
    fun a(key: RaldeLioConfigKey, config: FeatureSplitConfig, defaultValue: Boolean, flags: Int): Boolean =
        config.getSplitBoolean(key.invoke(), defaultValue)
}
