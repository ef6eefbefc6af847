/*
 * Stores one string under a fixed key. UtdidFacade writes it after a successful fetch and reads it
 * back as the cached value.
 */
package device

import android.content.Context

/**
 * Keeps the device's UTDID in the app's private preferences.
 */
class DeviceStorage(context: Context) {
    private val prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE)

    /**
     * Returns null when nothing has been saved yet.
     */
    fun getUtdid(): String? = prefs.getString(KEY_UTDID, null)

    fun saveUtdid(utdid: String) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        prefs.edit().putString(KEY_UTDID, utdid).apply()
    }

    companion object {
        private const val KEY_UTDID = "utdid"
    }
}
