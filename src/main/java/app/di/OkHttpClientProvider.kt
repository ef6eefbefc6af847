/*
 * Builds the app's OkHttpClient from injected parts, setting the connect and read timeouts, the
 * response cache, five application interceptors and the token authenticator. Interceptors run in
 * the order they are added. Logging sees each request first, and ErrorResponseInterceptor is the
 * innermost, so it sees each response first on the way back. OkHttp consults the authenticator
 * when a response comes back with 401.
 */
package app.di

import app.config.AuthorizationInterceptor
import app.config.ClientInfoInterceptor
import app.config.ErrorResponseInterceptor
import app.network.NetworkConnectivityInterceptor
import auth2.TokenAuthenticator
import app.support.StyleableAttrs
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider
import java.util.concurrent.TimeUnit

class OkHttpClientProvider(
    private val apiConfig: ApiConfig,
    private val httpLoggingInterceptor: Provider<HttpLoggingInterceptor>,
    private val networkConnectivityInterceptor: Provider<NetworkConnectivityInterceptor>,
    private val cache: Provider<Cache>,
    private val authorizationInterceptor: Provider<AuthorizationInterceptor>,
    private val tokenAuthenticator: Provider<TokenAuthenticator>,
    private val clientInfoInterceptor: Provider<ClientInfoInterceptor>
) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient {
        // All dependencies are resolved before the client is built
        val logging = httpLoggingInterceptor.get()
        val networkConnectivity = networkConnectivityInterceptor.get()
        val responseCache = cache.get()
        val authorization = authorizationInterceptor.get()
        val authenticator = tokenAuthenticator.get()
        val clientInfo = clientInfoInterceptor.get()
        val client = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .cache(responseCache)
            .addInterceptor(logging)
            .addInterceptor(networkConnectivity)
            .addInterceptor(authorization)
            .addInterceptor(clientInfo)
            .addInterceptor(ErrorResponseInterceptor())
            .authenticator(authenticator)
            .build()
        StyleableAttrs.checkNotNull(client)
        return client
    }

    companion object {
        /**
         * Both timeouts are in milliseconds to match the TimeUnit passed to the builder, so 30000
         * is 30 seconds.
         */
        private const val CONNECT_TIMEOUT = 30000L
        private const val READ_TIMEOUT = 30000L
    }
}
