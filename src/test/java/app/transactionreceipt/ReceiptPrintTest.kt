/*
 * Prints a paid order's receipt through a fake device service and reads the text back from its
 * printer stub. The manufacturer is set and a UDeviceService stub is registered as the service
 * bound for the printer service's intent, so the app's print path connects to that stub. The
 * receipt print flag is switched on so that the print button can appear. After the click the test
 * checks the shop name, the address, the padded total line, and that the order id ends exactly one
 * line.
 */
package app.transactionreceipt

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.usdk.apiservice.aidl.UDeviceService
import com.usdk.apiservice.aidl.printer.UPrinter
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import server.AppServer
import transactionhistory.flagOn
import transactionhistory.details
import transactionhistory.rowOf

/** Printing a paid order's receipt from its details on an Ingenico terminal (its USDK printer service). */
@RunWith(RobolectricTestRunner::class)
class ReceiptPrintTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun theReceiptOfAPaidOrderIsPrinted() {
        ShadowBuild.setManufacturer("Ingenico")
        val device = UDeviceService.Stub()
        shadowOf(AppServer.app()).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.usdk.apiservice").setPackage("com.usdk.apiservice"), ComponentName("com.usdk.apiservice", "DeviceService"), device)
        flagOn("cashier_receipt_print")
        val screen = details("Es teh").first
        val print = screen.findViewById<View>(R.id.btnTransactionDetailPrintReceipt)
        // The button appears asynchronously, so clicking before it is visible would test nothing.
        AppServer.await { print.visibility == View.VISIBLE }

        print.performClick()
        // The printer is taken from the same device stub that was bound above, so its recorded
        // jobs are the ones the app sent.
        val printer = device.printer as UPrinter.Stub
        AppServer.await { printer.printed.isNotEmpty() }
        val receipt = printer.printed.single().lines()
        assertTrue(receipt.containsAll(listOf("Warung Sederhana Pusat", "Jl. Merdeka 1, Jakarta", "Total        Rp20.000")))
        assertEquals(1, receipt.count { it.startsWith("ID Pesanan") && it.endsWith(": " + screen.intent.getStringExtra("MERCHANT_TRANS_ID")) })
    }
}
