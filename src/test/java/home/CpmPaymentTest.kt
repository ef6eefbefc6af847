/*
 * Runs a payment by customer code through the cashier home. The seed gets the extra permission, a
 * flag is turned on and camera permission is granted, then the amount is entered in the payment
 * tab's form and the scanner is fed a QR image picked from the gallery. customerCode builds the
 * TLV payload of a customer's code, scannerFor reaches the scanner, scan feeds it an image of a
 * string, and result builds the screen the scanner starts. Tests cover a paid code, the detail
 * link, a code already used, and a string that is not a customer code.
 */
package home

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.di3.CashierDataComponentAccessor
import com.google.zxing.BarcodeFormat
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentEnvInfoRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentOrderAmountRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentOrderRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentScannerInfoRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexRequest
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.cashierapp.zenbevex.presentation.ZenbeVexScannerActivity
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
import org.robolectric.annotation.GraphicsMode
import qrcode.QrCodeUtils
import server.AppServer
import server.nextScreen
import server.pickFromGallery
import stubserver.MerchantServer
import transactionhistory.flagOn
import transactionhistory.rowOf
import transactionhistory.texts
import java.io.File
import java.util.Base64

/**
 * Taking a payment by the customer's payment code (CPM) from the home page's payment tab: behind the
 * flag cashier_cpm_entry and the account permission TRANSACTION_PAYMENT_CPM, the cashier enters the
 * amount, scans the code (picked as an image: the camera preview has none under Robolectric), the
 * server takes the payment and the result screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CpmPaymentTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start(seedWithCpmPermission()) }
        @AfterClass @JvmStatic fun down() = AppServer.stop()

        /** The server's seed with the cashier (kasir@example.com) allowed to take customer codes. */
        private fun seedWithCpmPermission(): String {
            // Parses the bundled seed and gives the first account in its accounts array the extra
            // permission alongside CASHIER.
            val seed = MerchantServer::class.java.getResourceAsStream("/seed.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
            (seed.getAsJsonArray("accounts")[0] as JsonObject).addProperty("permissions", "CASHIER,TRANSACTION_PAYMENT_CPM")
            return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path
        }

        /**
         * A DANA customer's payment code as their app shows it: EMVCo CPM data (85 "CPV01", then the
         * application template 61 with the account number 5A under DANA's 93600915), in base64.
         */
        fun customerCode(account: String): String {
            // Builds one TLV element: the tag, then the value's byte count as two hex digits, then
            // the value. A 5-byte value such as ascii("CPV01") has 10 hex digits, so its length is
            // written as 05.
            fun tlv(tag: String, hex: String) = tag + "%02x".format(hex.length / 2) + hex
            // Each byte of the string becomes two lowercase hex digits.
            fun ascii(s: String) = s.toByteArray().joinToString("") { "%02x".format(it) }
            // Elements nest by passing a built TLV as the value of an outer one, so the length of
            // 61 counts all of its inner elements, tags and lengths included.
            val hex = tlv("85", ascii("CPV01")) + tlv("61", tlv("4f", "a0000006022020") + tlv("50", ascii("DANA")) +
                tlv("5a", "93600915$account") + tlv("5f20", ascii("BUDI")) + tlv("63", tlv("9f26", "0123456789abcdef")))
            // The hex string is turned back into bytes two digits at a time, and those bytes are
            // base64-encoded to give the text placed in the QR.
            return Base64.getEncoder().encodeToString(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
        }
    }

    /** Signs in, enters [amount] in the payment tab's form and taps its scan button: the scanner it opens. */
    private fun scannerFor(amount: String): ZenbeVexScannerActivity {
        // The flag and the camera permission are set before the home is built, so the scan button
        // can be shown.
        flagOn("cashier_cpm_entry")
        shadowOf(AppServer.app()).grantPermissions(Manifest.permission.CAMERA)
        val (home, tab) = paymentTab()
        // The test waits until the tab's state allows scanning before it opens the amount form.
        AppServer.await { tab.uiState.scanQrVisible }
        val form = amountForm(home, tab, amount).dialog!!
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.btnScanQr).visibility)
        form.findViewById<View>(R.id.btnScanQr).performClick()
        val opened = nextScreen(home)
        assertEquals(ZenbeVexScannerActivity::class.java.name, opened.component!!.className)
        assertTrue(home.packageManager.resolveActivity(opened, 0) != null) // declared in the manifest
        return Robolectric.buildActivity(ZenbeVexScannerActivity::class.java, opened).setup().get()
    }

    /** Picks a picture of [code] through the scanner's gallery button. */
    private fun scan(a: ZenbeVexScannerActivity, code: String) = pickFromGallery(a, QrCodeUtils.encodeQrBitmap(code, BarcodeFormat.QR_CODE, 500)!!)

    /** The result screen the scanner opens. */
    private fun result(scanner: ZenbeVexScannerActivity): PaymentResultActivity {
        // The scanner's next started intent must target the result screen, which is then built
        // from that intent.
        val intent = nextScreen(scanner)
        assertEquals(PaymentResultActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PaymentResultActivity::class.java, intent).setup().get()
    }

    @Test
    fun theCustomersCodeIsPaidAndTheResultAndHistoryShowIt() {
        val scanner = scannerFor("15000")
        scan(scanner, customerCode("0000123456"))
        val screen = result(scanner)
        // Texts are compared with the app's own string resources, so the test follows whatever the
        // resources hold.
        assertEquals(screen.getString(R.string.payment_success_title), screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Rp15.000", screen.findViewById<TextView>(R.id.tvPaymentAmount).text.toString())
        assertEquals(screen.getString(R.string.payment_success_dana_balance), screen.findViewById<TextView>(R.id.tvPaymentMethod).text.toString())

        // the home page's history lists the payment
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        // A new home page is built to check that the payment reached the transaction history.
        val list = home.findViewById<RecyclerView>(R.id.rvTransactionHistory)
        val title = "Pay to Warung Sederhana Pusat"
        // The test waits until some laid-out row has exactly this title, then reads that row's
        // amount.
        AppServer.await { (0 until list.childCount).any { texts(list.getChildAt(it), R.id.tvTransactionHistoryTitle) == listOf(title) } }
        assertEquals(listOf("Rp15.000"), texts(rowOf(list, title), R.id.tvTransactionHistoryAmount))
    }

    @Test
    fun theResultsDetailButtonOpensThatPaymentsDetail() {
        val scanner = scannerFor("12000")
        scan(scanner, customerCode("0000777777"))
        val screen = result(scanner)
        screen.findViewById<View>(R.id.btnDetailTransaction).performClick()
        val opened = nextScreen(screen)
        assertEquals(TransactionDetailActivity::class.java.name, opened.component!!.className)
        // The detail screen receives the payment's merchantTransId as the MERCHANT_TRANS_ID extra.
        assertEquals(screen.paymentResult!!.merchantTransId, opened.getStringExtra("MERCHANT_TRANS_ID"))
        val detail = Robolectric.buildActivity(TransactionDetailActivity::class.java, opened).setup().get()
        // The detail loads asynchronously, and a single non-empty header description is taken as
        // the detail having loaded.
        AppServer.await { texts(detail.window.decorView, R.id.tvTransactionDetailHeaderDescription).singleOrNull()?.isNotEmpty() == true }
    }

    @Test
    fun aCodeAlreadyUsedIsRefusedAndTheResultSaysThePaymentFailed() {
        val code = customerCode("0000654321")
        // Signing in lets the API call below pay this same code once directly, so the later scan
        // presents a code that has already been used.
        AppServer.signIn()
        // the customer's code paid once already
        CashierDataComponentAccessor.get(AppServer.app()).getCashierApi().payCpm(ZenbeVexRequest(
            PaymentOrderRequest(PaymentOrderAmountRequest(value = 500000), "Kopi"), PaymentEnvInfoRequest(),
            PaymentScannerInfoRequest("dev", "127.0.0.1"), "DANA", "EXT-SHOP-1", code)).blockingGet()

        // The scan uses a different amount, and the failed result must still show the amount
        // entered for this attempt.
        val scanner = scannerFor("20000")
        scan(scanner, code)
        val screen = result(scanner)
        assertEquals(screen.getString(R.string.payment_failed_title), screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The subtitle carries the server's refusal message.
        assertEquals("This payment code has already been used", screen.findViewById<TextView>(R.id.tvSubtitle).text.toString())
        assertEquals("Rp20.000", screen.findViewById<TextView>(R.id.tvPaymentAmount).text.toString())
    }

    @Test
    fun aCodeThatIsNotAPaymentCodeShowsTheScannersMessage() {
        val scanner = scannerFor("15000")
        // This string must be rejected by the scanner as not being a customer code.
        scan(scanner, "00020101021126570011ID.DANA.WWW011893600915000000000102150000000000000005204581253033605802ID5908Warung A6007Jakarta6304ABCD")
        val tooltip = scanner.findViewById<TextView>(R.id.tvTooltipText)
        // The tooltip is filled in asynchronously once the scanned string has been judged.
        AppServer.await { tooltip.text.isNotEmpty() }
        assertEquals(scanner.getString(R.string.payment_cpm_invalid_code), tooltip.text.toString())
        // No result screen is started for a rejected code.
        assertEquals(null, shadowOf(scanner).nextStartedActivity)
    }
}
