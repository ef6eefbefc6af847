/*
 * Drives the UPrinter obtained through DeviceServiceConnector and exposes text, indent, font and
 * paper-feed calls. Construction requires the device service to be connected already. After that
 * it reuses the printer cached on the shared holder, so all instances talk to one UPrinter. Status
 * codes from the printer can be turned into user messages through messageCodes.
 */
package printer

import android.os.RemoteException
import com.usdk.apiservice.aidl.printer.UPrinter
import id.dana.food.baseutil.printer.IngenicoFontSize
import id.dana.kasir.R
import java.util.Hashtable

class PrinterService {
    companion object {
        // Printer status codes mapped to their message resources
        @JvmField
        var messageCodes = Hashtable<Int, Int>().apply {
            this[0] = R.string.succeed
            this[99] = R.string.service_crash
            this[100] =
                R.string.request_exception
            this[240] =
                R.string.printer_paper_ended
            this[242] =
                R.string.printer_hardware_error
            this[243] = R.string.printer_overheat
            this[245] =
                R.string.printer_buffer_overflow
            this[225] = R.string.printer_low_vol
            this[244] =
                R.string.printer_paper_ending
            this[251] =
                R.string.printer_engine_error
            this[252] =
                R.string.printer_pe_not_found
            this[238] = R.string.printer_paper_jam
            this[246] = R.string.printer_no_bm
            this[247] = R.string.printer_busy
            this[248] = R.string.printer_bm_black
            this[230] = R.string.printer_power_on
            this[224] = R.string.printer_lift_head
            this[226] =
                R.string.printer_cutter_position_error
            this[227] =
                R.string.printer_low_temperature
        }
    }

    var printer: UPrinter? = null

    init {
        // Throws NullPointerException if no service connection has completed yet.
        DeviceServiceConnector.holder!!.let { holder ->
            if (holder.printer == null) {
                holder.printer = UPrinter.Stub.asInterface(holder.deviceService.printer)
            }

            this.printer = holder.printer
        }
    }

    @Throws(RemoteException::class)
    fun printWithIndent(lineWidth: Int, text: String?) {
        // Each call silently does nothing if printer is null; remote failures propagate as
        // RemoteException.
        printer?.addText(lineWidth, text)
    }

    @Throws(RemoteException::class)
    fun setLeftIndent(length: Int) {
        printer?.setLeftIndent(length)
    }

    @Throws(RemoteException::class)
    fun setFontSize(fontSpec: IngenicoFontSize) {
        printer?.run {
            setHzSize(fontSpec.hzSize)
            setHzScale(fontSpec.hzScale)
            setAscSize(fontSpec.ascSize)
            setAscScale(fontSpec.ascScale)
        }
    }

    @Throws(RemoteException::class)
    fun feedPaper() {
        printer?.feedPaper()
    }
}
