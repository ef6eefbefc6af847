/*
 * Declares a Retrofit POST whose body wraps the Firebase report in the common BaseRequest
 * envelope, unlike DeviceRegisterApi, which posts its request bare. The authorization type rides
 * on the request as a tag rather than being sent, and the Observable emits the one base response,
 * whose payload is untyped.
 */
package app.devicereport

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.notification.datasource.network.model.request.FirebaseReportRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Reports this device to the back end for Firebase push notifications (the device-report service
 * the notification report manager calls when the service type is FIREBASE).
 */
interface DeviceReportApi {

    @POST("merchant-portal-app/api/external/notification/firebase/report-device")
    fun reportDevice(
        @Body request: BaseRequest<FirebaseReportRequest>,
        @Tag authorizationType: AuthorizationType
    ): Observable<BaseResponse<Any?>>
}
