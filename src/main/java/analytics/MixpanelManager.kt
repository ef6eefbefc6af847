/*
 * Each init makes a new AliasManager; both calls do nothing until MixpanelHelper has been
 * initialized.
 */
package analytics

import app.tracking.TrackerConfig
import device2.DeviceInformationProvider

/**
 * Starts and clears the Mixpanel identity for a tracker config: reset() forgets the current
 * identity, init() registers the config's ids through AliasManager.
 */
class MixpanelManager(
    private val config: TrackerConfig,
    private val deviceInformationProvider: DeviceInformationProvider
) {
    fun reset() {
        // Without a Mixpanel instance there is no identity to reset.
        MixpanelHelper.getMixpanel()?.reset()
    }

    fun init() {
        AliasManager(config, deviceInformationProvider).initialize()
    }
}
