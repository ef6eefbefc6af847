package contract

import io.reactivex.Scheduler as EventRowCallback
import io.reactivex.Scheduler as RemoteConfigSource

/**
 * Supplies the session store callback and the remote config source.
 */
interface ConfigProvider {
    fun getSessionStore(): EventRowCallback
    fun getRemoteConfig(): RemoteConfigSource

    /** The scheduler work is subscribed on (the session store one), as the view models name it. */
    fun io(): EventRowCallback = getSessionStore()

    /** The scheduler results are observed on (the remote config one), as the view models name it. */
    fun ui(): RemoteConfigSource = getRemoteConfig()
}
