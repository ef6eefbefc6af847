/*
 * Turns connectivity callbacks into a Boolean LiveData. While it has active observers, onActive
 * posts the current state and registers a callback for networks with internet capability.
 * onInactive unregisters that callback, so none outlives the last observer. onAvailable posts
 * true. onLost posts the state read from the active network, because another network may still be
 * up.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Whether the device has a network with internet access, as LiveData: it listens to the
 * connectivity service only while observed, and posts the current state when observing starts.
 */
class ConnectivityMonitor(context: Context) : LiveData<Boolean>() {
    /**
     * The application context keeps this long-lived manager from holding an Activity.
     */
    private val manager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * postValue, not setValue, because these callbacks arrive off the main thread; values posted
     * close together may merge, and only the last one is delivered.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(isConnected())
        }
    }

    override fun onActive() {
        super.onActive()
        postValue(isConnected())
        // Registering after posting the current state means a network that appears in between
        // still arrives through onAvailable.
        manager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
    }

    override fun onInactive() {
        super.onInactive()
        manager.unregisterNetworkCallback(callback)
    }

    /**
     * activeNetworkInfo is null with no active network, which gives false.
     */
    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = manager.activeNetworkInfo?.isConnected == true
}

/** The monitor as the network state its observers follow. */
fun ConnectivityMonitor.observeNetworkState(): LiveData<Boolean> = this
