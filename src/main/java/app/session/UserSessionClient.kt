package app.session

import android.content.Context
import config.SdkConfig
import featureconfig.FeatureSplitConfig

class UserSessionClient(context: Context, config: SdkConfig, apiKey: String)
    : FeatureSplitConfig(context, config, apiKey) {

    /**
     * Passed to FeatureSplitConfig as this client's feature name.
     */
    override fun getFeatureName(): String = "User"
}
