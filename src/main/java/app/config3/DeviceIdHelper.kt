/*
 * Both calls query the connectivity system service afresh each time and keep no state between
 * calls.
 */
package app.config3

import android.content.Context
import android.net.ConnectivityManager

/**
 * Device helpers: whether the device is connected to a network now, and over which kind of network.
 */
object DeviceIdHelper {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // With no service or no active network the null-safe chain ends in null, which is not
        // equal to true, so the result is false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** The type of the active network ("WIFI", "MOBILE", ...), sent as the heartbeat's connection type; empty offline. */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.typeName.orEmpty()
    }
}
