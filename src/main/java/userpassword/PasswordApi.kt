package userpassword

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.user.datasource.network.model.ResetPasswordRequest
import id.dana.food.cashier.user.datasource.network.model.UpdatePasswordRequest
import id.dana.food.cashier.user.datasource.network.model.UpdatePasswordResult

import j10.Body
import j10.PUT
import j10.Path
import j10.POST
import j10.Tag

import lx.Completable
import lx.p_2

interface PasswordApi {
    /**
     * Returns Completable, so success carries no body. Only completion or an error reaches the
     * caller.
     */
    @POST("merchant-portal-app/api/v2/user/forgot-password/request")
    fun requestPasswordReset(
        @Body resetPasswordRequest: ResetPasswordRequest,
        @Tag authorizationType: AuthorizationType
    ): Completable

    /**
     * userId is an Int path segment here, while shop and merchant IDs elsewhere are strings.
     */
    @PUT("merchant-portal-app/api/user/{userId}/password")
    fun updatePassword(
        @Body updatePasswordRequest: UpdatePasswordRequest,
        @Path("userId") userId: Int,
        @Tag authorizationType: AuthorizationType
    ): p_2<UpdatePasswordResult>
}
