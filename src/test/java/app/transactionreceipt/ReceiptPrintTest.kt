package app.transactionreceipt

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.usdk.apiservice.aidl.UDeviceService
import com.usdk.apiservice.aidl.printer.UPrinter
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R
import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitResult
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
import split.cache.SplitStore
import transactionhistory.homeAfterPayments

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
        printReceiptFlagOn()
        val (home, list) = homeAfterPayments()
        AppServer.app().getComponent().getShopRepository().searchShops("EXT-SHOP-1").blockingAwait()
        list.getChildAt(2).performClick()
        val screen = Robolectric.buildActivity(TransactionDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val print = screen.findViewById<View>(R.id.btnTransactionDetailPrintReceipt)
        AppServer.await { print.visibility == View.VISIBLE }

        print.performClick()
        val printer = device.printer as UPrinter.Stub
        AppServer.await { printer.printed.isNotEmpty() }
        val receipt = printer.printed.single().lines()
        assertTrue(receipt.containsAll(listOf("Warung Sederhana Pusat", "Jl. Merdeka 1, Jakarta", "Total        Rp20.000")))
        assertEquals(1, receipt.count { it.startsWith("ID Pesanan") && it.endsWith(": " + screen.intent.getStringExtra("MERCHANT_TRANS_ID")) })
    }

    /** The print-receipt feature flag (cashier_receipt_print) on, as the flag service would serve it to the app's Split clients. */
    private fun printReceiptFlagOn() {
        val config = SplitClient::class.java.getDeclaredField("config").apply { isAccessible = true }
        SplitStore.getInstance().holders.values.forEach {
            (config.get(it.source!!.client) as SplitClientConfig).splits()["cashier_receipt_print"] = SplitResult("on", "true")
        }
    }
}
