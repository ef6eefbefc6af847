/*
 * Contract for a receipt printer: print one receipt with an optional callback, initialise,
 * release.
 */
package app.printer

import printer.PrintCallback
import transactiondetails.model.TransactionReceipt

interface ReceiptPrinter2 {
    fun printReceipt(transactionReceipt: TransactionReceipt, callback: PrintCallback?)

    fun initPrinter()

    fun release()
}
