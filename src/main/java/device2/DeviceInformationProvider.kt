/*
 * Supplies the device id from the UTDID, preferring the stored copy over a fresh SDK call.
 */
package device2

import android.content.Context

/**
 * The device's identity as the app reports it: the UTDID (cached, or fetched when asked) serves as
 * the device id.
 */
class DeviceInformationProvider(
    private val context: Context,
    private val utdidFacade: UtdidFacade,
) {
    /** The cached UTDID, or null when none was fetched yet. */
    fun getUtdid(): String? = utdidFacade.getCachedUtdid()

    fun fetchUtdid(): String = utdidFacade.fetchUtdid()

    /**
     * A null or empty cached value falls through to fetchUtdid(). Each such read may call the SDK
     * again, and the fetch can itself return "".
     */
    val deviceId: String
        get() = getUtdid().takeUnless { it.isNullOrEmpty() } ?: fetchUtdid()
}
