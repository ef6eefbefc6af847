/*
 * Calls the config SDK's q() on every login, logout and user change; AmcsManager.init registers an
 * instance on the user manager.
 */
package amcs

import user.MixpanelConfig
import user.UserChangeListener

/**
 * 用户信息监听
 */
class ConfigUserListener : UserChangeListener {

    override fun onUserLogin(iapLoginUserInfo: MixpanelConfig) {
        com.alipay.plus.android.config.sdk.a_2.n.q()
    }

    override fun onUserLogout() {
        com.alipay.plus.android.config.sdk.a_2.n.q()
    }

    override fun onUserChanged(iapLoginUserInfo: MixpanelConfig) {
        com.alipay.plus.android.config.sdk.a_2.n.q()
    }
}
