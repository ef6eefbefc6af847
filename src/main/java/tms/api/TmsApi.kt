/*
 * Retrofit declarations for two POST endpoints, for app version and heartbeat. Each takes a JSON
 * body plus an AuthorizationType attached as a request tag for interceptors.
 */
package tms.api

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.tms.datasource.network.model.AppVersionRequest
import id.dana.food.cashier.tms.datasource.network.model.AppVersionResult
import id.dana.food.cashier.tms.datasource.network.model.HeartBeatRequest
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface TmsApi {

    /**
     * Emits the server's AppVersionResult for the given request.
     */
    @POST("merchant-portal-app/api/external/tms/app-version")
    fun appVersion(
        @Body appVersionRequest: AppVersionRequest,
        @Tag authorizationType: AuthorizationType
    ):
        Observable<AppVersionResult>

    /**
     * Completes with no payload when the heartbeat request succeeds.
     */
    @POST("merchant-portal-app/api/external/tms/heartbeat")
    fun heartBeat(
        @Body heartBeatRequest: HeartBeatRequest,
        @Tag authorizationType: AuthorizationType
    ):
        Completable
}
