/*
 * Supplies the config SDK's identity: the UTDevice utdid as the device id, and an MD5 of the
 * current user's ID, read under the user manager's lock, as the user id.
 */
package amcs

import android.content.Context
import com.ta.utdid2.device.UTDevice
import configsdk.IdentityProvider
import user.MixpanelInstance
import utils.AppUtils

class DeviceIdProvider : IdentityProvider() {
    override fun getDeviceId(context: Context): String {
        return UTDevice.getUtdid(context)
    }

    override fun getUserId(context: Context): String {
        val userManager = MixpanelInstance.getInstance()
        val userId = synchronized(userManager) {
            userManager.currentUser?.userID
        }
        return AppUtils.md5(userId)
    }
}
