/*
 * Sends heartbeats and looks up app-version entries through the TMS API. Heartbeats go out with no
 * authorization. Version lookups use a bearer token and the device serial, and fail at once when
 * no serial is read.
 */
package tms

import android.os.Build

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.tms.datasource.network.model.AppResult
import id.dana.food.cashier.tms.datasource.network.model.AppVersionRequest
import id.dana.food.cashier.tms.datasource.network.model.HeartBeatRequest

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableFilter

import tms.api.TmsApi

class TmsVersionSource(private val tmsService: TmsApi) : AppVersionSource {

  override fun sendHeartBeat(heartBeatRequest: HeartBeatRequest): Completable {
    return tmsService.heartBeat(heartBeatRequest, AuthorizationType.NONE)
  }

  override fun getAppVersion(): Observable<AppResult> {
    // The serial number is only read below Android N
    val deviceSerialNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      null
    } else {
      Build.SERIAL
    }
    // Below N, the serial goes into the request. The response's version list is flattened so each
    // entry is checked on its own, and only entries whose appNameId equals the fixed id are
    // emitted.
    return if (deviceSerialNumber == null) {
      getThrowable()
    } else ObservableFilter(
      tmsService.appVersion(
        AppVersionRequest(deviceSerialNumber),
        AuthorizationType.BEARER_TOKEN
      ).flatMap { Observable.fromIterable(it.appVersion) },
      { app: AppResult -> app.appNameId == "app.dana.kasir" }
    )
  }

  private fun getThrowable(): Observable<AppResult> {
    return Observable.error(Throwable())
  }
}
