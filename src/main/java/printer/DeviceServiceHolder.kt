/*
 * Pairs the bound device service with a lazily cached, shared UPrinter.
 */
package printer

import com.usdk.apiservice.aidl.UDeviceService
import com.usdk.apiservice.aidl.printer.UPrinter

class DeviceServiceHolder(val deviceService: UDeviceService) {
    var printer: UPrinter? = null
}
