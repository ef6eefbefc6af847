/*
 * Keeps one process-wide MixpanelAPI and the preferences it was created with; until initialize
 * runs, the getters answer null, an empty JSONObject or false.
 */
package analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import device2.DeviceInformationProvider
import org.json.JSONObject

/**
 * Holds the app's one MixpanelAPI instance; events and trackers reach Mixpanel through it.
 */
object MixpanelHelper {

    private var mixpanel: MixpanelAPI? = null
    private var preferences: MixpanelPreferences? = null

    @JvmStatic
    fun initialize(
        context: Context,
        deviceInformationProvider: DeviceInformationProvider,
        mixpanelPreferences: MixpanelPreferences
    ) {
        preferences = mixpanelPreferences
        // Calling initialize again replaces both fields, and the token comes from the given
        // preferences.
        mixpanel = MixpanelAPI.getInstance(context, mixpanelPreferences.token, false)
    }

    /** Null until initialize ran. */
    @JvmStatic
    fun getMixpanel(): MixpanelAPI? = mixpanel

    @JvmStatic
    fun getMixpanelDistinctId(): String? = mixpanel?.distinctId

    /**
     * The same value as getMixpanelDistinctId, under a second name.
     */
    @JvmStatic
    fun getDistinctId(): String? = getMixpanelDistinctId()

    @JvmStatic
    fun getSuperProperties(): JSONObject = mixpanel?.superProperties ?: JSONObject()

    /**
     * False before initialize and until an alias has been recorded.
     */
    @JvmStatic
    fun isAliasExists(): Boolean = preferences?.aliasExists ?: false
}
