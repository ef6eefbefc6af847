package featureconfig

import android.content.Context
import splitconfig.BaseSplitConfig
import split.errors.SplitException
import splitsdk.SdkConfig
import splitsdk.SdkConfigRegistry
import splitvalues.SplitValue

abstract class FeatureSplitConfig(
    val context: Context,
    config: SdkConfig,
    apikey: String
) :
    BaseSplitConfig(context, config, apikey) {

    abstract val featureName: String

    /**
     * Whitespace is stripped before parsing, so " true " counts as enabled; any other text counts
     * as false.
     */
    fun isSplitEnabled(splitName: String, defaultValue: Boolean = false): Boolean {
        val value = getSplitConfig(splitName, false)
        return value?.filterNot { it.isWhitespace() }?.toBoolean() ?: defaultValue
    }

    @Throws(SplitException::class)
    fun getSplitConfig(splitName: String, throwOnControl: Boolean): String? {
        val result = SdkConfigRegistry.getInstance().getSplitResult(splitName, featureName)
        val splitValue = if (result != null) SplitValue(result.treatment, result.config) else SplitValue()
        if (throwOnControl && splitValue.treatment == "control") {
            throw SplitException(splitName)
        }
        return splitValue.config
    }

    /**
     * True only when the registry holds configs and one of its keys is featureName.
     */
    val hasSplit: Boolean
        get() = !SdkConfigRegistry.getInstance().configs?.keys.isNullOrEmpty() &&
                SdkConfigRegistry.getInstance().configs?.keys?.contains(featureName) == true
}
