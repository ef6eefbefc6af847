/*
 * Gives a screen a device component bound to the application context rather than to an activity.
 * Each lookup builds a new component, and each getConfigProvider() call builds a new
 * ConfigProvider.
 */
package device

import android.content.Context
import device2.ConfigProvider

/**
 * The device part of a screen's graph: what the app asks about the device it runs on.
 */
class DeviceComponent(val context: Context) {
    fun getConfigProvider(): ConfigProvider = ConfigProvider()
}

object DeviceComponentLocator {
    /** The device component for this Context's application. */
    @JvmStatic
    fun getDeviceComponent(context: Context): DeviceComponent = DeviceComponent(context.applicationContext)
}
