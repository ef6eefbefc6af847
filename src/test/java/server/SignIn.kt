/*
 * Builds the app's sign-in stack by hand against a MerchantServer, for tests that need a real
 * login without the app's DI graph. The init block runs in a fixed order. It first sets the
 * "kasir.baseUrl" system property from the server, before any ApiConfig is built. It then makes
 * one OkHttp client, a Retrofit over it, and the stores and repositories on top. asCashier logs in
 * through that repository. close stops the server and clears the property, so each instance should
 * be closed before another one starts.
 */
package server

import account.shop.AccountShopStore
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.AccountRepository
import app.auth3.AuthApi
import app.config.AuthorizationInterceptor
import app.config.ClientInfoInterceptor
import app.di.ApiConfig
import app.di.OkHttpClientProvider
import app.home.factory.AuthRepositoryImpl
import cashier.amountstorage.DefaultAmountStorage
import app.login.UserLoginHolder
import app.network.NetworkConnectivityInterceptor
import app.notification.NotificationRegistrar
import app.security.SecurityGuardFacade
import app.session2.AccountEntityData
import app.tokenstore.TokenStore
import auth2.TokenAuthenticator
import com.google.gson.Gson
import contract.ConfigProvider
import io.reactivex.schedulers.Schedulers
import merchantapi.MerchantShopApi
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import stubserver.MerchantServer

/**
 * The stand-in back end on a free port (seeded from [seedFile], null for its built-in seed) and the
 * app's auth stack joined to it as the DI graph would: network client, AuthRepositoryImpl, the
 * encrypted token and account stores. The one sign-in set-up of the tests.
 */
class SignIn @JvmOverloads constructor(seedFile: String? = null) : AutoCloseable {
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the server take any free port, and baseUrl() then reports the port it took.
     */
    val server: MerchantServer = MerchantServer.start(0, seedFile)
    val loginHolder = UserLoginHolder()
    val tokens = TokenStore(context, SecurityGuardFacade(context))
    val accounts = AccountShopStore(context, SecurityGuardFacade(context))
    val repository: AuthRepositoryImpl
    val accountRepository: AccountRepository
    val accountData: AccountEntityData
    val retrofit: Retrofit

    /** Runs each step at once on the calling thread. */
    val schedulers = object : ConfigProvider {
        override fun getSessionStore() = Schedulers.trampoline()
        override fun getRemoteConfig() = Schedulers.trampoline()
    }

    init {
        System.setProperty("kasir.baseUrl", server.baseUrl())
        // lateinit lets the interceptor and authenticator lambdas capture auth before the
        // repository exists. The repository needs the Retrofit built from this same client, so the
        // cycle is broken by deferring the read until a request actually runs.
        lateinit var auth: AuthRepositoryImpl
        // The seven factories are passed by position, so their order must match
        // OkHttpClientProvider's parameters; one slot gets a factory that yields null.
        val client = OkHttpClientProvider(ApiConfig(), { HttpLoggingInterceptor() },
            { NetworkConnectivityInterceptor(context) }, { null },
            { AuthorizationInterceptor { auth } }, { TokenAuthenticator { auth } }, { ClientInfoInterceptor() }).get()
        retrofit = ApiConfig.createRetrofit(ApiConfig().baseUrl, Gson(), client)
        // none hands AccountEntityData a proxy for DefaultAmountStorage, so any amount-storage
        // call it makes answers null.
        accountData = AccountEntityData(tokens, accounts, none(DefaultAmountStorage::class.java) as DefaultAmountStorage, NotificationRegistrar)
        // as the DI graph's HomeProviderFactory builds it (its constructor is internal to the app)
        auth = AuthRepositoryImpl::class.java.declaredConstructors.single().newInstance(retrofit.create(AuthApi::class.java),
            retrofit.create(MerchantShopApi::class.java), tokens, accounts, none(DefaultAmountStorage::class.java), NotificationRegistrar,
            none(Class.forName("cache.item.ItemStore")), loginHolder) as AuthRepositoryImpl
        // repository and auth hold the same instance, and assigning auth above is what makes the
        // client's lambdas usable.
        repository = auth
        accountRepository = AccountRepository(accounts, tokens, accountData)
    }

    /** Signs in as the seed's cashier. */
    fun asCashier(): SignIn = apply { repository.login("kasir@example.com", "rahasia123").blockingAwait() }

    /**
     * Clears only the property this instance set in init, after its server has stopped.
     */
    override fun close() {
        server.stop()
        System.clearProperty("kasir.baseUrl")
    }

    /**
     * none builds a java.lang.reflect.Proxy, which accepts only interfaces; a class argument
     * throws IllegalArgumentException. Its handler answers null to every call, including hashCode,
     * so any method with a primitive return type throws NullPointerException when called.
     */
    companion object {
        /** An interface whose calls do nothing and answer null (parts the step under test doesn't reach). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> none(type: Class<T>): T =
            java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } as T
    }
}
