package app.deviceinfo

import contract.ConfigProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the data sources run on: work on the io threads, results on the main thread.
 */
class DeviceInfoRepository : ConfigProvider {
    override fun getSessionStore(): Scheduler = Schedulers.io()

    override fun getRemoteConfig(): Scheduler = AndroidSchedulers.mainThread()
}
