package contract

import io.reactivex.Scheduler as EventRowCallback
import io.reactivex.Scheduler as RemoteConfigSource

/**
 * Supplies the session store callback and the remote config source.
 */
interface ConfigProvider {
    fun getSessionStore(): EventRowCallback
    fun getRemoteConfig(): RemoteConfigSource
}
