/*
 * Fetches the UTDID from UTDevice and caches it in DeviceStorage. getCachedUtdid() reads the cache
 * only.
 */
package device2

import android.content.Context
import com.ta.utdid2.device.UTDevice
import device.DeviceStorage

/**
 * Reads the UTDID from the UTDID SDK and keeps the last one in the device storage.
 */
class UtdidFacade(
    private val context: Context,
    private val deviceStorage: DeviceStorage,
) {
    fun getCachedUtdid(): String? = deviceStorage.getUtdid()

    fun fetchUtdid(): String {
        // orEmpty turns a null from the SDK into "".
        val utdid = UTDevice.getUtdid(context).orEmpty()
        // An empty id is never saved, so a failed fetch leaves any earlier cached value in place.
        if (utdid.isNotEmpty()) {
            deviceStorage.saveUtdid(utdid)
        }
        return utdid
    }
}
