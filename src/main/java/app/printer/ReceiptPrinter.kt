/*
 * Prints a transaction receipt on a printer service that is reached through a bound Android
 * service. printReceipt wraps the receipt and callback in an
 * app.transactionreceipt.ReceiptPrinter2 helper and takes its printerDriver. It then queues the
 * logo, titles, shop name and address, date, pay method, total and two id rows, and starts
 * printing last. initPrinter binds the service with DeviceServiceConnector.connection, and release
 * unbinds that same connection object. Every call made through service.printer uses ?., so those
 * steps are skipped when printer is null.
 */
package app.printer

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import app.printer.ReceiptPrinter2 as ReceiptPrinterContract
import app.helpers.truncateWhiteSpaceFromEndWith3Ellipsis as format
import id.dana.food.baseutil.printer.IngenicoFontSize
import id.dana.kasir.R
import printer.DeviceServiceConnector
import printer.PrintCallback
import transactiondetails.model.TransactionReceipt
import util.common.AppLocale
import util.common.DateTimeHelper
import java.io.IOException
import java.io.InputStream
import java.text.NumberFormat

class ReceiptPrinter(val context: Context) : ReceiptPrinterContract {

    override fun printReceipt(transactionReceipt: TransactionReceipt, callback: PrintCallback?) {
        val receiptPrinter = app.transactionreceipt.ReceiptPrinter2(context, transactionReceipt, callback)
        val service = receiptPrinter.printerDriver
        service.printer?.setGray(8)
        // the logo is read whole; a failure while closing the asset is ignored
        var stream: InputStream? = null
        // The try is an expression whose value is the byte array; a failure escapes printReceipt
        // before startPrint, so nothing is printed.
        val danaLogo = try {
            val assetStream = context.assets.open("print/dana_black.bmp")
            stream = assetStream
            // The buffer is sized from available() and filled by a single read call.
            val bytes = ByteArray(assetStream.available())
            // A result of -1 means the stream ended before any byte was read, and this is treated
            // as a failure.
            if (assetStream.read(bytes) == -1) {
                throw RemoteException()
            }
            bytes
        } catch (e: IOException) {
            // An IOException is rethrown as a RemoteException carrying the same message.
            throw RemoteException(e.message)
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
            }
        }
        service.printer?.addImage(danaLogo)
        service.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
        service.printer?.feedLine(1)
        // The cashOut flag chooses between the cash-out title and the normal title.
        service.printWithIndent(
                1, if (receiptPrinter.transaction.cashOut) context.getString(R.string.transaction_cash_out_receipt_title_for) else context.getString(
                R.string.transaction_receipt_title_for
        )
        )
        service.setLeftIndent(12)

        // merchant name
        service.setFontSize(IngenicoFontSize.FONT_SIZE_MEDIUM)
        service.printWithIndent(1, receiptPrinter.transaction.shopName)
        service.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
        service.setLeftIndent(8)
        // merchant address
        var shopAddress = ""
        // The address is capped at 75 characters and then split into 25-character lines, so it
        // takes at most three lines; an 80-character address prints as three lines of 25.
        if (receiptPrinter.transaction.shopAddress.length > 75) {
            shopAddress = receiptPrinter.transaction.shopAddress.substring(0, 75)
        } else {
            shopAddress = receiptPrinter.transaction.shopAddress
        }
        // map is used only to print each chunk on its own line, and its result list is discarded.
        shopAddress.chunked(25).map { service.printWithIndent(1, it) }
        service.setLeftIndent(8)
        service.printer?.addText(1, "---------------------------")
        service.setLeftIndent(8)
        service.printer?.feedPixels(8)
        service.printWithIndent(
                1, if (receiptPrinter.transaction.cashOut) context.getString(R.string.transaction_cash_out_receipt_title) else context.getString(
                R.string.transaction_receipt_title
        )
        )
        service.printer?.feedPixels(2)
        service.setLeftIndent(8)
        // transaction date
        service.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
        val date = DateTimeHelper.parseIsoDateOrNow(receiptPrinter.transaction.orderCreatedTime)
        service.printWithIndent(1, DateTimeHelper.formatDate(
                "dd/MM/yyyy kk:mm", date)
        )
        // pay method
        service.setLeftIndent(12)
        service.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
        // The pay method is split into 18-character pieces. The first piece is right-aligned to 18
        // after the label, and later pieces to 26; a 30-character value prints 18 characters, then
        // 12 padded to 26.
        receiptPrinter.transaction.payMethods.chunked(18).forEachIndexed { index, s ->
            if (index == 0) {
                service.printWithIndent(0,
                        String.format(
                                "%s%18s", context.getString(R.string.transaction_receipt_pay_method), s
                        )
                )
            } else {
                service.printWithIndent(0, String.format("%26s", s))
            }
        }

        service.setLeftIndent(8)
        service.printer?.addText(1, "---------------------------")
        service.setLeftIndent(8)

        service.setFontSize(IngenicoFontSize.FONT_SIZE_BIG)
        var total = receiptPrinter.transaction.totalPayment
        try {
            total = NumberFormat.getNumberInstance(AppLocale.locale).format(total.toDouble())
        } catch (ancre: Exception) {
            // an amount that can't be formatted is printed as it is
        }
        // "Rp" plus the amount is right-aligned to 16 characters, and a longer value widens the
        // line instead of being cut.
        val printTotal = String.format(
                "%s%16s", context.getString(R.string.transaction_receipt_total), "Rp$total"
        )
        service.printWithIndent(0, printTotal)
        service.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
        service.setLeftIndent(8)
        service.printer?.addText(1, "---------------------------")
        service.setLeftIndent(8)
        service.setFontSize(IngenicoFontSize.FONT_SIZE_SMALL)

        // format here is the helper imported from app.helpers under an alias, not String.format.
        receiptPrinter.printRow(
                context.getString(R.string.transaction_receipt_transaction_id),
                receiptPrinter.transaction.bizOrderId.format())
        receiptPrinter.printRow(
                context.getString(R.string.transaction_receipt_merchant_order_id),
                receiptPrinter.transaction.merchantTransId.format())

        service.setLeftIndent(12)
        service.setFontSize(IngenicoFontSize.FONT_SIZE_MEDIUM)
        service.printWithIndent(1, "***")
        service.printer?.feedLine(4)
        // The print is started only after all content calls above, and it is given a
        // PrinterCallback built from the helper that holds the transaction and callback.
        service.printer?.startPrint(app.transactionreceipt.PrinterCallback(receiptPrinter))
    }


    override fun initPrinter() {
        // The intent names its package explicitly, which Android requires for bindService, and
        // BIND_AUTO_CREATE creates the service if it is not running.
        DeviceServiceConnector.connection.also { connection ->
            Intent("com.usdk.apiservice").also { intent ->
                intent.setPackage("com.usdk.apiservice")
                context.bindService(
                        intent, connection, Context.BIND_AUTO_CREATE
                )
            }
        }
    }

    override fun release() {
        // Android throws IllegalArgumentException when the connection is not bound, so this must
        // follow initPrinter.
        context.unbindService(DeviceServiceConnector.connection)
    }


}
