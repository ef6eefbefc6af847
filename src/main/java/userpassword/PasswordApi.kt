/*
 * Declares two Retrofit password endpoints, both tagged with an AuthorizationType. The reset
 * request is a POST returning a Completable, which signals only success or error. The update is a
 * PUT for the user whose Int ID fills the path, and it returns a Single of UpdatePasswordResult.
 */
package userpassword

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.user.datasource.network.model.ResetPasswordRequest
import id.dana.food.cashier.user.datasource.network.model.UpdatePasswordRequest
import id.dana.food.cashier.user.datasource.network.model.UpdatePasswordResult

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Tag

import io.reactivex.Completable
import io.reactivex.Single

interface PasswordApi {
    @POST("merchant-portal-app/api/v2/user/forgot-password/request")
    fun requestPasswordReset(
        @Body resetPasswordRequest: ResetPasswordRequest,
        @Tag authorizationType: AuthorizationType
    ): Completable

    @PUT("merchant-portal-app/api/user/{userId}/password")
    fun updatePassword(
        @Body updatePasswordRequest: UpdatePasswordRequest,
        @Path("userId") userId: Int,
        @Tag authorizationType: AuthorizationType
    ): Single<UpdatePasswordResult>
}
