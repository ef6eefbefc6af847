package app.deviceinfo

import scheduler.AppSchedulers
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the data sources run on: work on the io threads, results on the main thread.
 */
class DeviceInfoRepository : AppSchedulers {
    override fun getSessionStore(): Scheduler = Schedulers.io()

    override fun getRemoteConfig(): Scheduler = AndroidSchedulers.mainThread()
}
