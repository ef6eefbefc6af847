/*
 * Adapts an AccountStorage, a TokenStore and an AccountEntityData to the AccountRepositoryContract
 * interface as RxJava streams. Most getters read storage once when called and wrap the value with
 * just, so subscribers see that snapshot and not later changes. Missing values become false, an
 * empty string or an error stream, and both clearing methods delegate to AccountEntityData.
 */
package app.account2

import account2.AccountEntityData
import app.account5.AccountRepository as AccountRepositoryContract
import account.AccountStorage
import json.JsonParser
import app.jwt.JwtPayloadDecoder
import app.token.TokenStore
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.baseutil.util.jwt.model.JwtToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject

class AccountRepository(
    val accountStorage: AccountStorage,
    private val tokenStorage: TokenStore,
    private val accountEntityData: AccountEntityData
) : AccountRepositoryContract {

    override fun getAccountValue(userId: String): Single<Boolean> {
        // A null answer from storage counts as false.
        return Single.just((accountStorage.isPinCreationPostponed(userId)  ?: false))
    }

    override fun saveUserId(userId: String): Completable {
        // fromAction defers the write, so nothing is stored until the Completable is subscribed.
        return Completable.fromAction { accountStorage.postponePinCreation(userId) }
    }

    override fun clearAll() {
        accountEntityData.clearAll()
    }

    override fun getUserId(): Observable<String> {
        return Observable.just(
            accountStorage.account?.id ?: ""
        )
    }

    override fun setUserId(phoneNumber: String) {
        accountStorage.setBindingPhoneNumber(phoneNumber)
    }

    /**
     * Emits the stored account's email, not its id, or an empty string when there is no account.
     */
    override fun getUserIdSingle(): Observable<String> {
        return Observable.just(
            accountStorage.account?.email ?: ""
        )
    }

    override fun getToken(): Single<String> {
        return Single.just((tokenStorage.getToken()))
    }

    override fun getSessionIdSingle(): Observable<String> {
        // Decodes the token's JWT payload, re-serialises it through JSONObject, then reads the
        // auth field of the parsed JwtToken. This runs at call time, so a malformed token throws
        // here instead of reaching subscribers as an error.
        val decoded = tokenStorage.getToken().let {
            JwtPayloadDecoder.decodeJwtPayload(it)
        }
        val payload = JSONObject(decoded).toString()
        return Observable.just(
            JsonParser.parseObject(payload, JwtToken::class.java).auth ?: ""
        )
    }

    override fun observeUserData(): Observable<UserDataResult> {
        accountStorage.account.let {
            if(it != null) {
                return Observable.just(it)
            }
            // Without a stored account the stream fails with a bare Throwable.
            return Observable.error(Throwable())
        }
    }

    override fun observeAccountIds(): Observable<List<String>> {
        // A null list and an empty list both end in an error stream, so subscribers never receive
        // an empty list.
        accountStorage.internalShopIds?.let {
            if(it.isNotEmpty()) {
                return Observable.just(it)
            }
            return Observable.error(Throwable())
        }
        return Observable.error(Throwable())
    }

    override fun getRefreshToken(): Single<String> {
        // Emits the binding phone number written by setUserId.
        return Single.just((accountStorage.bindingPhoneNumber))
    }

    override fun observeUserName(): Observable<String> {
        accountStorage.permissions?.let {
            if(it.isNotEmpty()){
                return Observable.just(it)
            }
            return Observable.error(Throwable())
        }
        return Observable.error(Throwable())
    }

    override fun clearSession() {
        accountEntityData.clear()
    }
}
