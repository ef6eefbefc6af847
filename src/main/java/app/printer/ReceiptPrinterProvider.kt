package app.printer

import android.content.Context
import android.os.Build
import device2.ConfigProvider
import printer.PrintCallback

/**
 * The callback property is not read by createPrinter.
 */
class ReceiptPrinterProvider(private val context: Context, private val deviceInfo: ConfigProvider) {
    var callback: PrintCallback? = null

    fun createPrinter(): ReceiptPrinter2?{

        // blockingGet blocks the calling thread until the device check gives an answer. A device
        // that is not Ingenico gets null, so callers must handle having no printer.
        return if (deviceInfo.isIngenicoDevice().blockingGet()) {
            val manufacturer = Build.MANUFACTURER.trim()
            val model = Build.MODEL.trim()
            val fullName = "$manufacturer $model"
            // The trimmed names are joined with one space and compared ignoring case. For example,
            // manufacturer "PAX " and model "a920" give "PAX a920", which matches. Any other
            // Ingenico model gets the one-argument ReceiptPrinter.
            if (fullName.equals("PAX A920", ignoreCase = true)) {
                PaxReceiptPrinter(context)
            } else {
                ReceiptPrinter(context)
            }
        } else {
            null
        }
    }
}
