/*
 * Configures the feature-split client for the "Device" feature, passing context, SDK config and a
 * fixed API key string.
 */
package device

import android.content.Context
import featureconfig.FeatureSplitConfig
import split.cache.SdkConfig

class DeviceClient(
    context: Context,
    config: SdkConfig,
) : FeatureSplitConfig(
    context = context,
    config = config,
    apiKey = "YOUR_API_KEY"
) {
    override val featureName: String get() = "Device"
}
