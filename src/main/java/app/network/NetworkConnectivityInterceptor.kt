/*
 * OkHttp interceptor that throws NoNetworkException before a request goes on when DeviceIdHelper
 * reports no network, and otherwise passes the request down the chain unchanged.
 */
package app.network

import android.content.Context
import app.config3.DeviceIdHelper
import app.network.error.NoNetworkException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectivityInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!DeviceIdHelper.isNetworkAvailable(context)) {
            throw NoNetworkException(context)
        }
        return chain.proceed(request)
    }
}
