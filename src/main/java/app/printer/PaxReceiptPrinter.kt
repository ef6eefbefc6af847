/*
 * Lays out a transaction receipt on a PAX terminal and manages the shared printer handle used to
 * start it. printReceipt builds a ReceiptPrinter helper from the receipt and callback, then issues
 * a fixed sequence of gray, indent, font, feed and print calls on it. The sequence prints the
 * logo, title, shop name and address, receipt label, date, pay method, total and two IDs, split by
 * dashed rules. The finished layout goes to a PrintTask on a background executor. initPrinter
 * fills DalHolder.dal when it is empty and initialises its printer, and release clears it.
 */
package app.printer

import android.content.Context
import android.graphics.BitmapFactory
import android.os.RemoteException
import app.transactionreceipt.ReceiptPrinter
import com.pax.dal.exceptions.PrinterDevException
import com.pax.neptunelite.api.NeptuneLiteUser
import formatting.AmountFormatter
import id.dana.food.baseutil.printer.PaxFontSize
import id.dana.kasir.R
import printer.DalHolder
import printer.PrintCallback
import app.tasks.PrintTask
import transactiondetails.model.TransactionReceipt
import util.common.AppLocale
import util.common.DateTimeHelper
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.Executors

/**
 * Holds only the Context, so each printReceipt call builds its own ReceiptPrinter helper from that
 * call's receipt and callback.
 */
class PaxReceiptPrinter(private val context: Context) : ReceiptPrinter2 {

    /**
     * Returns once the PrintTask is submitted; that task runs on another thread, so it may not
     * have finished when this method returns.
     */
    override fun printReceipt(transactionReceipt: TransactionReceipt, callback: PrintCallback?) {
        val printer =
            ReceiptPrinter(context, transactionReceipt, callback)
        val INDENT_10 = 80
        // setGray sits outside any try, so a PrinterDevException here ends printReceipt before
        // anything is laid out, while a failing leftIndent below is only logged.
        printer.printer.printer!!.setGray(20)
        try {
            printer.printer.printer!!.leftIndent(INDENT_10)
        } catch (e: PrinterDevException) {
            e.printStackTrace()
        }
        val INDENT_7 = 70
        // Load the logo bitmap from the assets
        var availableBytes = 0
        var data = byteArrayOf()
        var inputStream: InputStream? = null
        try {
            // The whole logo asset is read into one array sized by available(). A read returning
            // -1 becomes a RemoteException, and any IOException is rethrown as a RemoteException
            // with its message, so a missing asset stops the receipt.
            inputStream = context.assets.open("print/dana_black.bmp")
            availableBytes = inputStream.available()
            data = ByteArray(availableBytes)
            if (inputStream.read(data) == -1) throw RemoteException()
        } catch (e: IOException) {
            throw RemoteException(e.message)
        } finally {
            // Errors on close are swallowed so they cannot replace the outcome of the read.
            try {
                inputStream?.close()
            } catch (e: IOException) {}
        }
        // Decodes the first availableBytes bytes, the same count the array was sized with.
        printer.printer.printer?.printBitmap(BitmapFactory.decodeByteArray(data, 0, availableBytes))
        printer.printer.feedPaper(30)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_NORMAL2)
        val receiptTitle =
            if (printer.transaction.cashOut) {
                context.getString(R.string.transaction_cash_out_receipt_title_for)
            } else {
                context.getString(R.string.transaction_receipt_title_for)
            }
        printer.printer.printWithIndent(INDENT_7, receiptTitle)
        val TEXT_SIZE_LARGE = 25
        printer.printer.feedPaper(20)
        val shopName = printer.transaction.shopName
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_BIG)
        // Long names wrap: a 60-character name becomes chunks of 25, 25 and 10, each passed
        // through padCenter and printed on its own line. An empty name gives no chunks and prints
        // nothing.
        shopName.chunked(TEXT_SIZE_LARGE).forEach {
            printer.printer.printWithIndent(
                TEXT_SIZE_LARGE,
                ReceiptPrinter.padCenter(it)
            )
        }
        printer.printer.feedPaper(10)
        val shopAddress = printer.transaction.shopAddress
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_NORMAL)
        // The address wraps the same way, but at normal rather than big font size.
        shopAddress.chunked(TEXT_SIZE_LARGE).forEach {
            printer.printer.printWithIndent(
                TEXT_SIZE_LARGE,
                ReceiptPrinter.padCenter(it)
            )
        }
        printer.printer.feedPaper(5)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_BIG)
        printer.printer.printWithIndent(TEXT_SIZE_LARGE, "-----------------------------")
        printer.printer.feedPaper(7)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_MEDIUM)
        val receiptLabelName =
            if (printer.transaction.cashOut) {
                context.getString(R.string.transaction_cash_out_receipt_title)
            } else {
                context.getString(R.string.transaction_receipt_title)
            }
        printer.printer.printWithIndent(INDENT_7, receiptLabelName)
        printer.printer.feedPaper(10)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_MEDIUM)
        val receiptTime = DateTimeHelper.parseIsoDateOrNow(printer.transaction.orderCreatedTime)
        val INDENT_12 = 95
        printer.printer.printWithIndent(
            INDENT_12,
            DateTimeHelper.formatDate("dd/MM/yyyy kk:mm", receiptTime)
        )
        printer.printer.feedPaper(20)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_NORMAL)
        val INDENT_9 = 30
        val payMethod = printer.transaction.payMethods
        // A 30-character pay method splits into 18 and 12 characters. The first chunk follows the
        // label, right-aligned in 18 columns. The second is right-aligned in 26 columns, so 14
        // spaces come before it, at indent 160.
        payMethod.chunked(18).forEachIndexed { i, text ->
            if (i == 0) printer.printer.printWithIndent(INDENT_9, String.format(
                "%s%18s",
                printer.context.getString(R.string.transaction_receipt_pay_method),
                text
            ))
            else printer.printer.printWithIndent(160, String.format("%26s", text))
        }
        printer.printer.feedPaper(5)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_BIG)
        printer.printer.printWithIndent(TEXT_SIZE_LARGE, "-----------------------------")
        printer.printer.feedPaper(5)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_BIG)
        val totalReceiveLabel = printer.context.getString(R.string.transaction_receipt_total)
        val totalReceive = try {
            val formatter = NumberFormat.getNumberInstance(AppLocale.locale) as DecimalFormat
            "Rp" + formatter.format(printer.transaction.totalPayment.toDouble())
        } catch (e: Exception) {
            "Rp" + printer.transaction.totalPayment
        }
        // %20s right-aligns the total in 20 columns after the label. A longer total is printed in
        // full rather than cut.
        printer.printer.printWithIndent(
            INDENT_9,
            String.format("%s%20s", totalReceiveLabel, totalReceive)
        )
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_NORMAL)
        printer.printer.feedPaper(7)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_BIG)
        printer.printer.printWithIndent(TEXT_SIZE_LARGE, "-----------------------------")
        printer.printer.feedPaper(3)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_SMALL)
        printer.printLabelValue(
            label = printer.context.getString(R.string.transaction_receipt_transaction_id),
            paymentMethod = AmountFormatter.format(printer.transaction.bizOrderId)
        )
        printer.printLabelValue(
            label = printer.context.getString(R.string.transaction_receipt_merchant_order_id),
            paymentMethod = AmountFormatter.format(printer.transaction.merchantTransId)
        )
        printer.printer.feedPaper(12)
        printer.printer.setFontSize(PaxFontSize.FONT_SIZE_MEDIUM)
        printer.printer.printWithIndent(170, "***")
        printer.printer.feedPaper(100)
        // Each call creates a new single-thread executor, so printReceipt returns before the task
        // runs.
        Executors.newSingleThreadExecutor()
            .execute(PrintTask(1, printer.printer, printer.printerCallback))
    }

    /**
     * Acquisition errors are swallowed, so if getDal fails the holder stays null and the !! below
     * throws NullPointerException. A holder that is already set is reused without a new lookup.
     */
    override fun initPrinter() {
        if (DalHolder.dal == null) {
            try {
                DalHolder.dal = NeptuneLiteUser.getInstance().getDal(context)
            } catch (e: Exception) {

            }
        }
        DalHolder.dal!!.printer.init()
    }

    override fun release() {
        // Clearing the shared holder makes the next initPrinter fetch a fresh instance from
        // NeptuneLiteUser.
        DalHolder.dal = null
    }
}
