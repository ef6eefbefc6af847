/*
 * Aliases ConfigProvider and adds io and mainThread extension properties over getSessionStore and
 * getRemoteConfig. Extensions resolve statically, so no implementer can override them.
 */
package schedulers

import contract.ConfigProvider
import io.reactivex.Scheduler

/**
 * The app's schedulers (contract.ConfigProvider, what CoreComponent.getDeviceInfo hands out) under
 * the name the help centre and settings presenters use: io for the work, mainThread for results.
 */
typealias AppSchedulers = ConfigProvider

val ConfigProvider.io: Scheduler get() = getSessionStore()

val ConfigProvider.mainThread: Scheduler get() = getRemoteConfig()
