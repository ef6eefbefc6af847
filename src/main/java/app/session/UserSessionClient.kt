/*
 * Configures FeatureSplitConfig for the feature named "User", passing the context, SDK config and
 * API key unchanged to the superclass constructor.
 */
package app.session

import android.content.Context
import split.cache.SdkConfig
import featureconfig.FeatureSplitConfig

class UserSessionClient(context: Context, config: SdkConfig, apiKey: String)
    : FeatureSplitConfig(context, config, apiKey) {

    override val featureName: String get() = "User"
}
