/*
 * The two overrides return RxJava's shared schedulers, Schedulers.io for getSessionStore and
 * AndroidSchedulers.mainThread for getRemoteConfig, so every call yields the same instance and
 * nothing is created per call.
 */
package app.deviceinfo

import scheduler.AppSchedulers
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The device info binding (getDeviceInfo), which the graph hands on both ways: the device check the feature
 * switches read, and the schedulers the data sources run on (work on the io threads, results on the main thread).
 */
class DeviceInfoRepository : device2.ConfigProvider(), AppSchedulers {
    override fun getSessionStore(): Scheduler = Schedulers.io()

    override fun getRemoteConfig(): Scheduler = AndroidSchedulers.mainThread()
}
