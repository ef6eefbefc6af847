/*
 * Adds a new random X-REQUEST-ID and fixed client name and version headers to every request before
 * it goes on.
 */
package app.config

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// region ClientInfoInterceptor
class ClientInfoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        // addHeader appends, so a same-named header already on the request is kept alongside.
        val newRequest =
            originalRequest
                .newBuilder()
                .addHeader("X-REQUEST-ID", UUID.randomUUID().toString())
                .addHeader("X-Client-Name", "merchantpos")
                .addHeader("X-Client-Version", "1.0.0")
                .build()

        return chain.proceed(newRequest)
    }
}
// endregion
