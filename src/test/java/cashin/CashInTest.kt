/*
 * Covers cash-in from the scanner to the result screen, plus three failure paths. Each test starts
 * from the scanner helper, which signs in, clicks the home page's cash-in entry, grants the camera
 * and builds the scanner from the intent the home page started. Codes are fed in as generated QR
 * bitmaps through pickFromGallery. nextScreen gives the intent a screen starts next, which a test
 * either asserts on or uses to build the following activity, since Robolectric launches none by
 * itself. NATIVE graphics mode gives the bitmaps real pixels the decoder can read.
 */
package cashin

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.payment.result.DecodeQrisInfo
import app.payment.result.PaymentResult
import com.google.zxing.BarcodeFormat
import id.dana.food.cashierapp.cashin.presentation.CashInActivity
import id.dana.food.cashierapp.cashinscanner.presentation.CashInScannerActivity
import id.dana.food.cashierapp.error.ErrorActivity
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * Cash-in from the home page: the scanner decodes the customer's code from a picked image (the
 * camera preview has none under Robolectric), the cash-in screen consults it, takes the amount,
 * creates it and shows the status the server reports.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CashInTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
        /**
         * cashIn turns this into a 500-pixel QR image, and the scanner is expected to decode it to
         * the login id 628111111111.
         */
        const val CUSTOMER_CODE = "00020101021240550016ID.DANA.WWW0118628111111111"
    }

    /** The scanner as the home page's cash-in entry opens it, the camera granted. */
    private fun scanner(): CashInScannerActivity {
        AppServer.signIn()
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.findViewById<View>(R.id.hevCashIn).performClick()
        shadowOf(AppServer.app()).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(CashInScannerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** The cash-in screen, opened by the scanner with the customer's decoded code. */
    private fun cashIn(): CashInActivity {
        val scanner = scanner()
        pickFromGallery(scanner, QrCodeUtils.encodeQrBitmap(CUSTOMER_CODE, BarcodeFormat.QR_CODE, 500)!!)
        val intent = nextScreen(scanner)
        assertEquals(CashInActivity::class.java.name, intent.component!!.className)
        assertEquals("628111111111", intent.getParcelableExtra<DecodeQrisInfo>("ex-decode-qris-info")!!.loginId)
        return Robolectric.buildActivity(CashInActivity::class.java, intent).setup().get()
    }

    @Test
    fun pickedCustomerCodeLeadsToACompletedCashIn() {
        val a = cashIn()
        a.findViewById<EditText>(R.id.etPaymentAmount).setText("25000")
        a.findViewById<View>(R.id.btnCashIn).performClick()

        val result = nextScreen(a)
        assertEquals(PaymentResultActivity::class.java.name, result.component!!.className)
        val paid = result.getParcelableExtra<PaymentResult>("PAYMENT_RESULT")!!
        // The pairs are compared in one assertion: order status 00 together with the typed amount
        // 25000.
        assertEquals("00" to "25000", paid.orderStatus to paid.amount)
    }

    @Test
    fun unreadableImageShowsTheScannersMessage() {
        val a = scanner()
        // A 200 by 200 bitmap erased to -1, which as an ARGB int is opaque white, holds no code,
        // so decoding fails and the tooltip shows the decode-failed text.
        pickFromGallery(a, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) })

        AppServer.await { a.findViewById<TextView>(R.id.tvTooltipText).text.isNotEmpty() }
        assertEquals(a.getString(R.string.qris_scanner_decode_failed), a.findViewById<TextView>(R.id.tvTooltipText).text.toString())
    }

    @Test
    fun codeTheServerDoesNotKnowOpensTheCashInErrorScreen() {
        val a = scanner()
        // This code differs from CUSTOMER_CODE only in its final digits, and the server is
        // expected not to know it, so the scanner opens the error screen with the cash-in error
        // title instead of the cash-in screen.
        pickFromGallery(a, QrCodeUtils.encodeQrBitmap("00020101021240550016ID.DANA.WWW0118620000000000", BarcodeFormat.QR_CODE, 500)!!)

        val error = nextScreen(a)
        assertEquals(ErrorActivity::class.java.name, error.component!!.className)
        assertEquals(a.getString(R.string.cash_in_error_screen_title), error.getStringExtra("error-title"))
    }

    @Test
    fun emptyAmountShowsTheMinimumMessage() {
        val a = cashIn()
        // the cash-in's own minimum, once its details are in
        AppServer.await { a.findViewById<id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView>(R.id.pavCashIn).minAmount.toInt() > 1 }
        a.findViewById<View>(R.id.btnCashIn).performClick()

        AppServer.await { a.findViewById<TextView>(R.id.tvErrorCurrency).text.isNotEmpty() }
        assertEquals("Minimal isi saldo Rp10.000", a.findViewById<TextView>(R.id.tvErrorCurrency).text.toString())
        // A rejected amount starts no next screen.
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
