/*
 * Names two ConfigProvider schedulers as default getters: io reads getSessionStore and main reads
 * getRemoteConfig on every access. An implementer may override either getter.
 */
package scheduler

import contract.ConfigProvider
import io.reactivex.Scheduler

/**
 * The app's schedulers under the names the order detail lambdas use: [io] is where work is
 * subscribed (ConfigProvider's session store scheduler) and [main] where results are observed
 * (its remote config scheduler).
 */
interface AppSchedulers : ConfigProvider {
    val io: Scheduler
        get() = getSessionStore()

    val main: Scheduler
        get() = getRemoteConfig()
}
