package app.password

import account2.AccountErrorHandler
import accountdata.AccountEntityData
import account.AccountStorage
import android.content.Context
import app.credential.CredentialRepository
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.user.datasource.network.model.ResetPasswordRequest
import id.dana.food.cashier.user.datasource.network.model.UpdatePasswordRequest
import io.reactivex.rxjava3.core.Completable
import userpassword.PasswordApi

class UserPasswordRepository(
    context: Context,
    preferenceAccountEntityData: AccountEntityData,
    private val userService: PasswordApi,
    private val accountStorage: AccountStorage
) : AccountErrorHandler(context, preferenceAccountEntityData), CredentialRepository {


    /**
     * With no stored user, this fails with a bare Throwable before any request is sent. Otherwise
     * the user's tableId is sent with the new password, and the response body is discarded.
     */
    override fun saveCredential(currentPassword: String, newPassword: String): Completable {
        return when {
            accountStorage.account == null -> Completable.error(Throwable())
            else -> observeSafely(
                userService.updatePassword(
                        UpdatePasswordRequest(currentPassword, newPassword),
                    accountStorage.account!!.tableId,
                    AuthorizationType.BEARER_TOKEN
                )
            ).ignoreElement()
        }
    }

    /**
     * The reset request is sent without authorization and is not wrapped in observeSafely, so
     * errors reach the caller unchanged.
     */
    override fun deleteCredential(email: String): Completable {
        return userService.requestPasswordReset(
            ResetPasswordRequest(email),
            AuthorizationType.NONE
        )
    }
}
