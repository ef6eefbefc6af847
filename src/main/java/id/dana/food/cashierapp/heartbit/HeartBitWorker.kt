/*
 * Runs as a WorkManager RxWorker that sends one heartbeat. The payload is latitude and longitude
 * from the worker's input data, plus the app version name and the DeviceIdHelper id. The work
 * succeeds when the heartbeat Completable finishes and fails on any error.
 */
package id.dana.food.cashierapp.heartbit

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import util.common.AppInfo
import app.config3.DeviceIdHelper
import heartbeat.SendHeartBeat
import io.reactivex.Single

class HeartBitWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters,
    private val sendHeartBeat: SendHeartBeat
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        // Missing coordinates are sent as empty strings rather than failing the work.
        val latitude = workerParams.inputData.getString("heart-bit-worker-latitude") ?: ""
        val longitite = workerParams.inputData.getString("heart-bit-worker-longitude") ?: ""
        val params = SendHeartBeat.Params(
            latitude = latitude,
            longitude = longitite,
            appVersion = AppInfo.getVersionName(appContext),
            networkType = DeviceIdHelper.getDeviceId(appContext)

        )
        return sendHeartBeat.invoke(
            params
        ).andThen(Single.just(Result.success()))
            .onErrorReturn { Result.failure() }
    }
}
