/*
 * A remote contract with two calls: the heartbeat completes without a value, and the version read
 * streams AppResult responses.
 */
package tms

import id.dana.food.cashier.tms.datasource.network.model.AppResult
import id.dana.food.cashier.tms.datasource.network.model.HeartBeatRequest
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The terminal management service as the heartbeat and version check use it (TmsVersionSource).
 */
interface AppVersionSource {

    fun sendHeartBeat(request: HeartBeatRequest): Completable

    fun getAppVersion(): Observable<AppResult>
}
