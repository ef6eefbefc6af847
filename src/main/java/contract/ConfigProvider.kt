package contract

import io.reactivex.Scheduler

/**
 * Supplies the session store callback and the remote config source.
 */
interface ConfigProvider {
    fun getSessionStore(): Scheduler
    fun getRemoteConfig(): Scheduler

    /** The scheduler work is subscribed on (the session store one), as the view models name it. */
    fun io(): Scheduler = getSessionStore()

    /** The scheduler results are observed on (the remote config one), as the view models name it. */
    fun ui(): Scheduler = getRemoteConfig()
}
