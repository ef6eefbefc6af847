package app.home.factory

import account.AccountStorage
import app.auth3.AuthApi
import app.cashier.repository.CashierRepository
import app.login.UserLoginHolder
import app.notification.NotificationRegistrar
import app.token.TokenStore
import cache.item.ItemStore
import cashier.amountstorage.DefaultAmountStorage
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.http.interceptor.ResponseType
import id.dana.food.basenetwork.model.RequestWithId
import id.dana.food.cashier.session.datasource.network.model.CreatePinRequest
import id.dana.food.cashier.session.datasource.network.model.LoginRequest
import id.dana.food.cashier.session.datasource.network.model.PinLoginRequest
import id.dana.food.cashier.session.datasource.network.model.UpdatePinRequest
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import merchantapi.MerchantShopApi
import okhttp3.ResponseBody

/**
 * Handles login, logout, PIN and token operations of the cashier session.
 */
class AuthRepositoryImpl internal constructor(
    private val authService: AuthApi,
    val shopService: MerchantShopApi,
    val tokenStorage: TokenStore,
    val accountStorage: AccountStorage,
    private val notificationTokenStorage: DefaultAmountStorage,
    private val notificationServiceFactory: NotificationRegistrar,
    private val bindedStorage: ItemStore,
    val loginLogoutSubject: UserLoginHolder,
) : CashierRepository {

    override fun getSessionId(): String {
        return tokenStorage.getSessionKey()
    }

    override fun createPin(pin: String): Completable {
        val request = CreatePinRequest(pin)
        val result = authService.createPin(
            request,
            AuthorizationType.BEARER_TOKEN_AND_REFRESH_TOKEN,
            ResponseType.WITH_TOKEN,
        )

        // The copy is taken when this method is called, not when the request completes.
        val userData = accountStorage.account?.copy(
            pinEnabled = true,
        )

        // Marks the PIN as enabled in the stored account; fails when no account is stored
        val storeCompletable = if (userData != null) {
            Completable.fromAction { accountStorage.setAccount(userData) }
        } else {
            Completable.error(Throwable())
        }
        // The account is updated only after the server accepted the PIN; a server error skips the
        // store.
        return result.andThen(storeCompletable)
    }

    override fun logout(): Completable {
        val result = authService.logout(
            AuthorizationType.BEARER_TOKEN_AND_REFRESH_TOKEN,
            ResponseType.WITH_TOKEN,
        )
            .onErrorComplete { true }

        // The local session is cleared even when the logout request fails
        val storeCompletable = Completable.fromAction {
            tokenStorage.clear()
            accountStorage.clear()
            // Listeners see the logged-out state only after tokens and account data are cleared.
            loginLogoutSubject.updateUserId(null)
        }
        return result.andThen(storeCompletable)
    }

    override fun loginWithPin(
        email: String,
        pin: String,
    ): Completable {
        return authService.loginWithPin(
            pinLoginRequest = PinLoginRequest(email, pin),
            authorizationType = AuthorizationType.NONE,
            responseType = ResponseType.WITH_TOKEN,
        )
            .flatMap {
                // A response without user data still counts as a successful login; only the stored
                // account is left unchanged.
                it.userData?.let(accountStorage::setAccount)
                Single.just(it)
            }
            .flatMapCompletable {
                it.userData?.let { data -> loginLogoutSubject.updateUserId(data.id) }
                Completable.complete()
            }
    }

    override fun login(
        username: String,
        password: String,
    ): Completable {
        return authService.login(
            loginRequest = LoginRequest(username, password),
            authorizationType = AuthorizationType.NONE,
            responseType = ResponseType.WITH_TOKEN,
        )
            .flatMap {
                // Same rule as the PIN login: missing user data is not an error.
                it.userData?.let(accountStorage::setAccount)
                Single.just(it)
            }
            .flatMapCompletable {
                val data = it.userData ?: return@flatMapCompletable Completable.complete()
                loginLogoutSubject.updateUserId(data.id)
                // The account's shops are looked up and their internal ids stored (the store id list's source).
                relay.LoginShops.save(this, it)
            }
    }

    override fun refreshToken(): String {
        return authService.refreshToken(
            refreshTokenRequest = RequestWithId(),
            authorizationType = AuthorizationType.BEARER_TOKEN_AND_REFRESH_TOKEN,
            responseType = ResponseType.WITH_TOKEN,
        )
            // A failed refresh is turned into an empty body
            .onErrorReturnItem(ResponseBody.create(null, ""))
            .doOnSuccess { body ->
                if (body.contentLength() == 0L) {
                    loginLogoutSubject.updateUserId(null)
                }
            }
            .map { tokenStorage.getToken() }
            .blockingGet()
    }

    override fun saveCredentials(
        token: String,
        refreshToken: String,
    ) {
        tokenStorage
            .store(token, refreshToken)
    }

    override fun getToken(): String {
        return tokenStorage.getToken()
    }

    override fun updatePin(oldPin: String, newPin: String): Completable {
        return authService.updatePin(
            UpdatePinRequest(
                oldPin,
                newPin
            ), AuthorizationType.BEARER_TOKEN_AND_REFRESH_TOKEN, ResponseType.WITH_TOKEN
        )
    }

    override fun getCashierOrder(externalShopId: String): Maybe<String> {
        // A null stored id becomes empty, and empty means not stored.
        return Single.just(accountStorage.getInternalShopId(externalShopId).orEmpty())
            .map { it.isNotEmpty() }
            .flatMapMaybe { stored ->
                // Uses the stored shop id, else asks the server for it
                if (stored) {
                    Maybe.just(accountStorage.getInternalShopId(externalShopId).orEmpty())
                } else {
                    // The fetched shop id is not saved here, so each call without a stored id hits
                    // the server.
                    shopService.getShop(externalShopId).toMaybe().map { it.shopId }
                }
            }
    }
}
