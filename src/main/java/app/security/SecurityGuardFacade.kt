/*
 * Runs the SecurityGuard SDK initializer on construction and holds the Context that is later
 * passed to SecurityGuardManager.getInstance. A SecException during initialization is only
 * printed.
 */
package app.security

import android.content.Context

import com.alibaba.wireless.security.open.SecException
import com.alibaba.wireless.security.open.SecurityGuardManager

class SecurityGuardFacade(
    val context: Context,
) {
    init {
        try {
            // init the SecurityGuardManager
            SecurityGuardManager.getInitializer().initialize(context).toString()
        } catch (e: SecException) {
            e.printStackTrace()
        }
    }
}
