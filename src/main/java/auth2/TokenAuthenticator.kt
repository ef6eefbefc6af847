/*
 * Answers HTTP 401 responses for OkHttp by resending the request with the stored token, refreshing
 * that token first when the rejected request already carried it. authenticate drops
 * unauthenticated requests and the refresh call itself, and ends chains of repeated 401s.
 * retryWithAuth then decides whether to refresh, and addAuthHeaders rebuilds the request.
 * Credentials are read from the AuthSession provider each time they are used.
 */
package auth2

import app.account4.AuthSession
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import app.network.error.SessionExpiredException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import javax.inject.Provider

class TokenAuthenticator(
    private val tokenProvider: Provider<AuthSession>,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A 401 on a request sent without auth (a failed login) is no expired session: it goes back
        // to the caller as it is.
        if (AuthorizationType.fromRequest(response.request()) == AuthorizationType.NONE) return null

        // Counts the earlier responses in the chain. The first 401 has none, so the count is 0.
        // The first retry's 401 has one and the second retry's has two, which stops the retries
        // below.
        var responseCount = 0
        var priorResponse: Response? = response.priorResponse()
        while (priorResponse != null) {
            responseCount++
            priorResponse = priorResponse.priorResponse()
        }

        // Give up after two retries or when no credentials are stored.
        if (responseCount == 2 || (tokenProvider.get().getToken().isEmpty() && tokenProvider.get().getSessionId().isEmpty())) {
            // Thrown instead of returning null, so the caller gets an expired-session error rather
            // than a plain 401.
            throw SessionExpiredException()
        }

        // A 401 from the refresh endpoint is not retried, so a failing refresh cannot send itself
        // again.
        return if (AuthorizationType.fromRequest(response.request()) != AuthorizationType.NONE && response.request().url()
                .encodedPath().contains(REFRESH_TOKEN_ENDPOINT).not()
        ) {
            // Concurrent 401s pass here one at a time. Threads that enter after a refresh find
            // that their header no longer matches the stored token, so they only reattach it. Any
            // failure returns null, and OkHttp then hands back the 401.
            synchronized(this) {
                try {
                    retryWithAuth(response.request())
                } catch (_: Exception) {
                    null
                }
            }
        } else {
            null
        }
    }

    private fun retryWithAuth(
        request: Request,
    ): Request {
        return when (val type = AuthorizationType.fromRequest(request)) {
            AuthorizationType.NONE -> {
                request
            }

            else -> {
                val header = request.header(HEADER_AUTHOR)
                if (header != tokenProvider.get().getToken()) {
                    addAuthHeaders(request, type)
                } else {
                    tokenProvider.get().refreshToken()
                    addAuthHeaders(request, type)
                }
            }
        }
    }

    private fun addAuthHeaders(request: Request, type: AuthorizationType): Request {
        val builder = request.newBuilder()
        // The token "abc" becomes "Bearer abc", and a token that already starts with Bearer is
        // kept as it is.
        val token = tokenProvider.get().getToken().let { token ->
            if (token.startsWith("Bearer").not()) "$TOKEN_TYPE$token" else token
        }

        builder.header(HEADER_AUTHOR, token)

        // The session id is sent in the Refresh-Token header only for this authorization type.
        if (type == AuthorizationType.BEARER_TOKEN_AND_REFRESH_TOKEN) {
            builder.header(REFRESH_TOKEN, tokenProvider.get().getSessionId())
        }

        return builder.build()
    }

    private companion object {
        const val HEADER_AUTHOR = "Authorization"
        const val TOKEN_TYPE = "Bearer "
        /**
         * Matched with contains on the encoded path, so any path that includes this string counts
         * as the refresh call.
         */
        const val REFRESH_TOKEN_ENDPOINT = "merchant-portal-app/api/v2/auth/refreshToken"
        private const val REFRESH_TOKEN = "Refresh-Token"
    }
}
