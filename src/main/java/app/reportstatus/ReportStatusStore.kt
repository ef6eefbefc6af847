/*
 * Persists one on/off flag under the key reportStatus in encrypted preferences, to meet the
 * DefaultAmountStorage contract.
 */
package app.reportstatus

import android.content.Context
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade
import cashier.amountstorage.DefaultAmountStorage

class ReportStatusStore(
    context: Context,
    securityGuardFacade: SecurityGuardFacade
) : DefaultAmountStorage {

    private val storage = EncryptedPreferences(
        context,
        "id.dana.food.notificationproduction",
        securityGuardFacade
    )

    override fun enableDefaultAmount(enable: Boolean) {
        storage.putBoolean("reportStatus", enable)
    }

    override fun isDefaultAmountEnable(): Boolean? {
        // A null from getBoolean is reported as false; otherwise the value is read a second time
        // and returned.
        return if (storage.getBoolean("reportStatus", false) == null) false
        else storage.getBoolean("reportStatus", false)
    }

    override fun clear() {
        storage.clear()
    }
}
