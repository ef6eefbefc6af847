/*
 * Sets up the Mixpanel identity: initialize registers the non-empty utdid, merchant and shop ids
 * as super properties, then syncIfNeeded aliases the channel user id once and identifies with it.
 * Both return early until MixpanelHelper.initialize has created the instance.
 */
package analytics

import app.tracking.TrackerConfig
import device2.DeviceInformationProvider
import org.json.JSONObject

/**
 * Ties the Mixpanel identity to the cashier: registers the device and merchant ids the config
 * carries as super properties, and makes the one alias from the anonymous id to the user id
 * (config.debugMode tells whether that alias was already made, as its callers set it).
 */
class AliasManager(
    private val config: TrackerConfig,
    private val deviceInformationProvider: DeviceInformationProvider
) {

    fun initialize() {
        val mixpanel = MixpanelHelper.getMixpanel() ?: return
        val properties = JSONObject()
        // The config's utdid wins; an empty one falls back to the device's, and a null device
        // value becomes empty, so no utdid key is put.
        val utdid = config.utdid.ifEmpty { deviceInformationProvider.getUtdid().orEmpty() }
        if (utdid.isNotEmpty()) properties.put("utdid", utdid)
        if (config.merchantId.isNotEmpty()) properties.put("merchantId", config.merchantId)
        if (config.shopId.isNotEmpty()) properties.put("shopId", config.shopId)
        // Skipped when all three ids are empty, so no empty registration is made.
        if (properties.length() > 0) mixpanel.registerSuperProperties(properties)
        syncIfNeeded()
    }

    /** Without a user id (channel) there is nobody to alias or identify yet. */
    fun syncIfNeeded() {
        val mixpanel = MixpanelHelper.getMixpanel() ?: return
        val userId = config.channel
        if (userId.isNullOrEmpty()) return
        if (!config.debugMode && !MixpanelHelper.isAliasExists()) {
            mixpanel.alias(userId, null)
            // The flag is written through a new MixpanelPreferences on the same file
            // MixpanelHelper.isAliasExists reads; without a context nothing is recorded and the
            // next sync aliases again.
            config.context?.let { MixpanelPreferences(it).aliasExists = true }
        }
        mixpanel.identify(userId)
    }
}
