package tms

import android.os.Build

import app.callbacks.ResultMapper

import app.payment.mapping.TransactionMapper

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.tms.datasource.network.model.AppResult
import id.dana.food.cashier.tms.datasource.network.model.AppVersionRequest
import id.dana.food.cashier.tms.datasource.network.model.HeartBeatRequest

import lx.a_2
import lx.i_2

import tms.api.TmsApi
import tms.source.AppVersionSource

class TmsVersionSource(private val tmsService: TmsApi) : AppVersionSource {

  override fun sendHeartBeat(heartBeatRequest: HeartBeatRequest): a_2 {
    return tmsService.sendHeartBeat(heartBeatRequest, AuthorizationType.NONE)
  }

  override fun getAppVersion(): i_2<AppResult> {
    // The serial number is only read below Android N
    val deviceSerialNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      null
    } else {
      Build.SERIAL
    }
    // Without a serial no network call is made and an error result is returned instead.
    return if (deviceSerialNumber == null) {
      getThrowable()
    } else xx.i_2(
      tmsService.getAppVersion(
        AppVersionRequest(deviceSerialNumber),
        AuthorizationType.BEARER_TOKEN
      ).e(TransactionMapper(6)),
      ResultMapper(6)
    )
  }

  /**
   * Returns a failed result carrying a bare Throwable with no message.
   */
  private fun getThrowable(): i_2<AppResult> {
    return i_2.d(Throwable())
  }
}
