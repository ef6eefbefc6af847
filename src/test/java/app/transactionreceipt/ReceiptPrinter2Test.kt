/*
 * Drives ReceiptPrinter2 directly, with no screen: a UDeviceService stub is handed to
 * DeviceServiceConnector's connection as if the service had connected, one row is printed and the
 * job is started with a PrinterCallback. The long id is cut at the 20 characters that fit after
 * the 18-character label and separator, and the remaining 5 are right-aligned under it, after 33
 * spaces. Both lines are therefore 38 characters wide. The callback's onFinish sets the flag the
 * test checks.
 */
package app.transactionreceipt

import android.content.ComponentName
import com.usdk.apiservice.aidl.UDeviceService
import com.usdk.apiservice.aidl.printer.UPrinter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import printer.DeviceServiceConnector
import printer.PrintCallback
import transactiondetails.model.TransactionReceipt

@RunWith(RobolectricTestRunner::class)
class ReceiptPrinter2Test {

    @Test
    fun aLongValueWrapsOntoRightAlignedLinesAndTheJobReportsItsEnd() {
        DeviceServiceConnector.connection.onServiceConnected(ComponentName("com.usdk.apiservice", "x"), UDeviceService.Stub())
        var finished = false
        val receipt = TransactionReceipt("Warung", "Jl. Raya 1", "", "10000", "B1", "M1", "", false)
        val printer = ReceiptPrinter2(RuntimeEnvironment.getApplication(), receipt, object : PrintCallback {
            override fun onMessage(message: String) {}
            override fun onFinish() { finished = true }
        })

        printer.printRow("Transaction ID", "2024030512345678901234567")
        // The output and the finished flag are read with no wait, so the assertions rely on the
        // stub completing the job inside startPrint.
        printer.printerDriver.printer!!.startPrint(PrinterCallback(printer))

        val lines = (printer.printerDriver.printer as UPrinter.Stub).printed.single().split("\n")
        assertEquals(listOf(
            "Transaction ID  : 20240305123456789012",
            " ".repeat(33) + "34567"
        ), lines)
        assertTrue(finished)
    }
}
