/*
 * Relays print-listener events to the nullable callback of the given ReceiptPrinter2; when that
 * callback is null, both events are dropped.
 */
package app.transactionreceipt

import id.dana.kasir.R
import com.usdk.apiservice.aidl.printer.OnPrintListener

/**
 * @property printer this param is needed to specify the [ReceiptPrinter2]
 */
class PrinterCallback(val printer: ReceiptPrinter2) : OnPrintListener.Stub() {

    /**
     * Codes 240 and 244 get their own messages; any other code shows the busy message.
     */
    override fun onError(error: Int) {
        printer.callback?.onMessage(printer.context.getString(when (error) {
            240 -> R.string.printer_error_paperended
            244 -> R.string.printer_error_paperending
            else -> R.string.printer_system_busy
        }))
    }

    override fun onFinish() {
        printer.callback?.onFinish()
    }
}
