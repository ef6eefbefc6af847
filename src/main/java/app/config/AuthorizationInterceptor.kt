/*
 * Adds authorization headers to outgoing requests based on their AuthorizationType tag, and saves
 * new credentials from responses whose request carries the ResponseType WITH_TOKEN. The request is
 * rebuilt only when the tag is not NONE. It then goes on through the chain, and the response is
 * checked afterwards. The session is fetched again from tokenProvider each time it is used rather
 * than kept in a field.
 */
package app.config

import app.account4.AuthSession
import javax.inject.Provider
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.http.interceptor.ResponseType
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// region AuthorizationInterceptor
class AuthorizationInterceptor(
    val tokenProvider: Provider<AuthSession>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        // Only NONE leaves the request unmodified; every other tag gets the Authorization and
        // Content-Type headers.
        val tag = AuthorizationType.fromRequest(request)
        when (tag) {
            AuthorizationType.NONE -> {
                // No Authorization needed. Continue as-is.
            }

            else -> {
                val requestBuilder: Request.Builder = request.newBuilder()
                val authSession = tokenProvider.get()
                val token = authSession.getToken()

                // header() replaces any existing value, so a caller-set Authorization is
                // overwritten.
                requestBuilder.header(
                    AUTHORIZATION,
                    if (token.startsWith(prefix = AUTH_TYPE)) {
                        token
                    } else {
                        "$AUTH_TYPE $token"
                    },
                )
                requestBuilder.header(CONTENT_TYPE, APPLICATION_JSON)
                // Only this tag also sends the session id, under the Refresh-Token header.
                if (tag === AuthorizationType.BEARER_TOKEN_AND_REFRESH_TOKEN) {
                    requestBuilder.header(KEY_REFRESH_TOKEN, tokenProvider.get().getSessionId())
                }
                request = requestBuilder.build()
            }
        }
        val response = chain.proceed(request)
        // The tag is read from the request that reached the network; an untagged request counts as
        // DEFAULT and never updates credentials.
        val responseType: ResponseType = response.request().tag(ResponseType::class.java) ?: ResponseType.DEFAULT
        if (responseType === ResponseType.WITH_TOKEN) {
            val authTokenHeader = response.header(AUTHORIZATION)
            /** refresh token nya bisa ngeluarin result kosong */
            val refreshTokenHeader = response.header(KEY_REFRESH_TOKEN)
            // Both headers must be present and non-empty before saving, so a token is never stored
            // without its refresh token and the !! below cannot throw.
            if (authTokenHeader.isNullOrEmpty().not() && refreshTokenHeader.isNullOrEmpty().not()) {
                tokenProvider.get().saveCredentials(
                    token = authTokenHeader!!,
                    refreshToken = refreshTokenHeader!!,
                )
            }
        }
        // The response is passed back unchanged whether or not credentials were saved.
        return response
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val AUTH_TYPE = "Bearer"
        private const val CONTENT_TYPE = "Content-Type"
        private const val APPLICATION_JSON = "application/json"
        private const val KEY_REFRESH_TOKEN = "Refresh-Token"
    }
}
// endregion
