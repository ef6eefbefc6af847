/*
 * Declares a Retrofit POST that sends the registration request as the body and attaches the
 * authorization type as a request tag, where interceptors can read it without it being sent; the
 * reply is one base response with an untyped payload.
 */
package app.devicereport

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.notification.datasource.network.model.request.PushyReportRequest
import id.dana.food.basenetwork.model.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Registers this device's Pushy token with the back end, for the merchant or its shops as role ids.
 */
interface DeviceRegisterApi {

    @POST("merchant-portal-app/api/external/notification/pushy/register-device")
    fun registerDevice(
        @Body request: PushyReportRequest,
        @Tag authorizationType: AuthorizationType
    ): Observable<BaseResponse<Any?>>
}
