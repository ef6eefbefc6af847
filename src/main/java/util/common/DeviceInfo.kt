/*
 * Looks up a local IPv4 address for outgoing payment requests.
 */
package util.common

import java.net.Inet4Address
import java.net.NetworkInterface

/** Facts about this device the payment requests carry. */
object DeviceInfo {
    /**
     * The device's own IPv4 address on its active network (the first interface that is up and not
     * loopback), or "" when it has none.
     */
    @JvmStatic
    fun getLocalIpAddress(): String = try {
        // Interfaces are checked in the order the system lists them, and IPv6 addresses are
        // skipped. A null interface list, or any exception such as a SocketException, gives the
        // empty string.
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            ?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }
}
