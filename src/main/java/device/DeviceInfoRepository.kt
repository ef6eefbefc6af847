package device

import android.content.Context

/**
 * The device's information as the app's bundled config gives it; amcs.source.AmcsJsonTask (kind 1)
 * reads the Ingenico device list through its context.
 */
class DeviceInfoRepository(val context: Context)
