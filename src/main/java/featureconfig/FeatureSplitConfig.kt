/*
 * Reads split treatments and configs from the shared SdkConfigRegistry, scoped to each subclass's
 * featureName. getSplitConfig looks up the definition, wraps it in a SplitValue, can reject a
 * "control" treatment, and returns the config string. isSplitEnabled turns that string into a
 * boolean, and the other getters delegate to these two.
 */
package featureconfig

import android.content.Context
import splitconfig.BaseSplitConfig
import split.errors.SplitException
import split.cache.SdkConfig
import split.cache.SplitStore as SdkConfigRegistry
import splitvalues.SplitValue

abstract class FeatureSplitConfig(
    val context: Context,
    config: SdkConfig,
    apiKey: String
) :
    BaseSplitConfig(context, config, apiKey) {

    abstract val featureName: String

    fun isSplitEnabled(splitName: String, defaultValue: Boolean = false): Boolean {
        // Passing false means a "control" treatment never throws here.
        val value = getSplitConfig(splitName, false)
        // Whitespace is stripped before String.toBoolean, which matches "true" ignoring case, so "
        // true\n" gives true and "yes" gives false; only a null config falls back to defaultValue.
        return value?.filterNot { it.isWhitespace() }?.toBoolean() ?: defaultValue
    }

    @Throws(SplitException::class)
    fun getSplitConfig(splitName: String, throwOnControl: Boolean): String? {
        val result = SdkConfigRegistry.getInstance().findDefinition(splitName, featureName)
        // When no definition is found, a SplitValue built with no arguments is used, so the
        // control check and config read below still run.
        val splitValue = if (result != null) SplitValue(result.treatment, result.config) else SplitValue()
        // A "control" treatment throws SplitException with the split name only when throwOnControl
        // is true; otherwise its config is returned.
        if (throwOnControl && splitValue.treatment == "control") {
            throw SplitException(splitName)
        }
        return splitValue.config
    }

    /**
     * False when holders is null or empty; otherwise true only when featureName is one of its
     * keys.
     */
    val hasSplit: Boolean
        get() = !SdkConfigRegistry.getInstance().holders?.keys.isNullOrEmpty() &&
                SdkConfigRegistry.getInstance().holders?.keys?.contains(featureName) == true

    /** The same reads under the names other callers use. */
    fun getSplitBoolean(splitName: String, defaultValue: Boolean = false): Boolean = isSplitEnabled(splitName, defaultValue)
    fun getBoolean(splitName: String, defaultValue: Boolean = false): Boolean = isSplitEnabled(splitName, defaultValue)
    fun getSplitValue(splitName: String, throwOnControl: Boolean): String? = getSplitConfig(splitName, throwOnControl)
    fun getSplitString(splitName: String, throwOnControl: Boolean): String? = getSplitConfig(splitName, throwOnControl)
    fun getString(splitName: String, throwOnControl: Boolean): String? = getSplitConfig(splitName, throwOnControl)
}
