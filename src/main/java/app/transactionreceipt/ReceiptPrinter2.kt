package app.transactionreceipt

import android.content.Context
import printer.PrintCallback
import printer.PrinterService
import transactiondetails.model.TransactionReceipt

/**
 * @param context        this param is needed to specify the [Context]
 * @param transaction    this param is needed to specify the [TransactionReceipt] model
 * @param callback       this param is needed to specify the [PrintCallback] interface
 */
class ReceiptPrinter2(
    val context: Context,
    val transaction: TransactionReceipt,
    val callback: PrintCallback?
) {
    val printerDriver = PrinterService()

    /**
     * The first line holds at most 20 value characters: title padded to 15, then ": value"
     * right-aligned in 23, for 38 columns.
     */
    fun printRow(title: String, value: String) {
        val trimmedVal = if (value.length > 20) value.substring(0, 20).trim() else value
        printerDriver.printWithIndent(0, String.format(
            "%-15s%23s", title, ": $trimmedVal"))

        // Print the remainder of the value
        if (value.length > 20) {
            // A 45-character value prints 20 on the first line, then lines of 20 and 5, each
            // right-aligned in 38 columns.
            value.substring(20, value.length).chunked(20)
                .forEach { line ->
                    printerDriver.printWithIndent(0, String.format("%38s", line.trim()))
                }
        }
    }
}
