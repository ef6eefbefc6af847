package app.config3

import android.content.Context
import android.net.ConnectivityManager

/**
 * Device helpers: whether the device is connected to a network now.
 */
object DeviceIdHelper {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
