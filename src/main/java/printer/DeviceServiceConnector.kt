/*
 * Binds to the device service and stores it in a shared DeviceServiceHolder. PrinterService
 * requires that holder to exist before it is constructed. The connection object is passed to an
 * Android service binding. On connect it wraps the binder, registers a client token and turns on
 * debug logging.
 */
package printer

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.usdk.apiservice.aidl.UDeviceService

object DeviceServiceConnector {
    var holder: DeviceServiceHolder? = null

    @JvmField
    val connection = DeviceServiceConnection()

    class DeviceServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            try {
                val deviceService = UDeviceService.Stub.asInterface(service)
                holder = DeviceServiceHolder(deviceService)

                try {
                    val aidl = Binder()
                    // A registration failure is only printed, and setup continues with logging.
                    holder!!.deviceService.register(aidl)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }

                val logBundle = Bundle().apply {
                    putBoolean("emvLog", true)
                    putBoolean("commonLog", true)
                }

                holder?.deviceService?.debugLog(logBundle)

                holder?.let {
                    val version: String = it.deviceService.version
                }

            } catch (e: RemoteException) {
                // Failures outside registration surface as an unchecked exception on the binder
                // callback.
                throw RuntimeException("SDK deviceService initiating failed.", e)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }
}
