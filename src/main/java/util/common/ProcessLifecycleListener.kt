/*
 * Forwards a() to the registered channel client's onForeground and b() to its onBackground, doing
 * nothing when no channel client exists.
 */
package util.common

import clients.ClientRegistry
import com.alipay.iap.android.common.syncintegration.lifecycle.a_2

class ProcessLifecycleListener : a_2.a_3 {
    override fun a() {
        ClientRegistry.getInstance().channelClient?.onForeground()
    }

    override fun b() {
        ClientRegistry.getInstance().channelClient?.onBackground()
    }
}
