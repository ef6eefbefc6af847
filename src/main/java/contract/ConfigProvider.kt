package contract

import reactive.EventRowCallback
import remote.RemoteConfigSource

/**
 * Supplies the session store callback and the remote config source.
 */
interface ConfigProvider {
    fun getSessionStore(): EventRowCallback
    fun getRemoteConfig(): RemoteConfigSource
}
