/*
 * Kotlin's default lazy is synchronized, so concurrent first uses build one PrinterService; if the
 * constructor throws, the caller gets the exception and nothing is stored.
 */
package order

import printer.PrinterService

/**
 * The device printer the kitchen receipt goes to. Made on first use, once the device service is
 * connected; a failed first attempt is retried on the next use.
 */
object PrinterHolder {
    val printerService: PrinterService by lazy { PrinterService() }
}
