/*
 * Thin wrapper over the IDAL printer; DalHolder.dal must be set before construction, or init
 * throws.
 */
package printer

import android.os.RemoteException
import com.pax.dal.IPrinter
import com.pax.dal.exceptions.PrinterDevException
import id.dana.food.baseutil.printer.PaxFontSize

class PaxPrinter {
    var printer: IPrinter? = null

    init {
        printer = DalHolder.dal!!.printer
    }

    @Throws(RemoteException::class, PrinterDevException::class)
    fun printWithIndent(lineWidth: Int, text: String?) {
        // Uses non-null assertions, so a missing printer throws here, unlike setFontSize, which
        // silently does nothing.
        printer!!.leftIndent(lineWidth)
        printer!!.printStr(text, null)
    }

    @Throws(RemoteException::class, PrinterDevException::class)
    fun setFontSize(fontSpec: PaxFontSize) {
        printer?.fontSet(fontSpec.eFontTypeAscii, fontSpec.eFontTypeExtCode)
    }

    fun feedPaper(length: Int) {
        try {
            printer!!.step(length)
        } catch (ex: PrinterDevException) {
            // Device errors during a paper feed are logged and swallowed.
            ex.printStackTrace()
        }

    }
}
