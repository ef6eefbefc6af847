/*
 * Lays out receipt text for a PAX printer. printLabelValue prints one label and value pair and
 * wraps a long value onto further lines. padCenter centers a string on a receipt line.
 */
package app.transactionreceipt

import android.content.Context
import android.os.RemoteException
import app.support.StringConcat
import com.pax.dal.exceptions.PrinterDevException
import printer.PaxPrinter
import printer.PrintCallback
import transactiondetails.model.TransactionReceipt

internal class ReceiptPrinter  constructor(val context: Context, val transaction: TransactionReceipt, val printerCallback: PrintCallback?) {
    val printer = PaxPrinter()

    @Throws(RemoteException::class, PrinterDevException::class)
    fun printLabelValue(label: String, paymentMethod: String) {
        // Only the first 25 characters go on the label line; for a 30-character value, the last 5
        // are printed on the next line.
        val printedMethod = if (paymentMethod.length > 25) paymentMethod.substring(0, 25).trim() else paymentMethod
        // The label is left-aligned in 15 columns and ": value" is right-aligned in 23, so the
        // line is 38 columns wide when both fit.
        printer.printWithIndent(25, String.format("%-15s%23s", label, StringConcat.concat(": ", printedMethod)))
        printer.feedPaper(5)
        if (paymentMethod.length > 25) {
            // the rest of a long value continues on right-aligned lines of 25 characters
            paymentMethod.substring(25, paymentMethod.length).chunked(25).forEach { printer.printWithIndent(25, String.format("%40s", it.trim())) }
        }
        printer.feedPaper(10)
    }

    companion object {
        // Centers the text on a receipt line by padding it with spaces on both sides
        @JvmStatic
        fun padCenter(s: String?): String {
            // A null string throws at once instead of being padded.
            s ?: throw NullPointerException("Can not add padding in null String!")
            val length = s.length
            val region = 30
            // Example: "Hello" (length 5) gives count (30-5)/2 = 12; the length is odd, so tambah
            // stays 0 and rightCount is 12, giving 12 spaces, the text and 12 spaces.
            val count = (region - length) / 2
            // Strings of 29 characters or more get count 0 or less and are returned unchanged.
            if (count <= 0) {
                return s
            }
            var tambah = 0
            // An even length takes one space off the right: length 4 gives count 13 and rightCount
            // 12.
            if (length % 2 == 0) tambah = 1
            val rightCount = count - tambah
            // When rightCount is 0 the last specifier becomes a plain %s of the empty string, so
            // no right padding is added.
            val spaces = "%" + count + "s" + "%s" + (if (rightCount > 0) "%" + rightCount + "s" else "%s")
            // The text goes in through replace and not through format, so a '%' inside s is never
            // read as a format specifier.
            return String.format(spaces, "", "#", "").replace("#", s)
        }
    }
}
