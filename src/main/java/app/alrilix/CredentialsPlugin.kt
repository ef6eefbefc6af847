/*
 * Answers a web-page bridge request with stored credentials. handleEvent reads the event's "event"
 * parameter. Only when it is "credentials" and a context exists does it block on both repository
 * reads and reply with one JSON object. onPrepare subscribes to the "oauth" action.
 */
package app.alrilix

import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import app.account.AccountRepositoryHolder
import com.alibaba.fastjson.JSONObject

class CredentialsPlugin(
    val authManager: AccountRepositoryHolder,
) : H5SimplePlugin() {

    override fun handleEvent(event: H5Event?, context: H5BridgeContext?): Boolean {
        if (event != null) {
            // A missing "event" key or a non-String value leaves eventName null, so nothing is
            // sent.
            val eventName = if (event.param != null && event.param.containsKey("event")) {
                try {
                    event.param["event"] as String
                } catch (e: ClassCastException) {
                    null
                }
            } else {
                null
            }
            if ("credentials" == eventName && context != null) {
                val token: String = authManager.accountRepository.getToken().blockingGet()
                val phoneNumber: String = authManager.accountRepository.getRefreshToken().blockingGet()
                val bridgeResultMap = JSONObject().apply {
                    // Keeps the text after the last space: "Bearer abc" gives "abc", and a token
                    // with no space gives the whole string.
                    put("token", token.substring(token.lastIndexOf(' ') + 1))
                    // This key carries the refresh-token value read above.
                    put("phoneNumber", phoneNumber)
                }
                context.sendBridgeResult(bridgeResultMap)
            }
        }
        // Returns true for every event, including ignored ones.
        return true
    }

    override fun onPrepare(filter: H5EventFilter?) {
        filter?.addAction("oauth")
    }
}
