package cashin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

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

    /** Picks [image] through the scanner's gallery button, returned as the gallery returns it. */
    private fun pick(a: CashInScannerActivity, image: Bitmap) {
        a.findViewById<View>(R.id.tvScannerGallery).performClick()
        val picker = shadowOf(a).nextStartedActivityForResult.also { shadowOf(a).clearNextStartedActivities() }
        val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        shadowOf(a.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** The screen [a] opens next, waited for. */
    private fun next(a: Activity): Intent {
        var next: Intent? = null
        AppServer.await { shadowOf(a).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The cash-in screen, opened by the scanner with the customer's decoded code. */
    private fun cashIn(): CashInActivity {
        val scanner = scanner()
        pick(scanner, QrCodeUtils.encodeQrBitmap(CUSTOMER_CODE, BarcodeFormat.QR_CODE, 500)!!)
        val intent = next(scanner)
        assertEquals(CashInActivity::class.java.name, intent.component!!.className)
        assertEquals("628111111111", intent.getParcelableExtra<DecodeQrisInfo>("ex-decode-qris-info")!!.loginId)
        return Robolectric.buildActivity(CashInActivity::class.java, intent).setup().get()
    }

    @Test
    fun pickedCustomerCodeLeadsToACompletedCashIn() {
        val a = cashIn()
        a.findViewById<EditText>(R.id.etPaymentAmount).setText("25000")
        a.findViewById<View>(R.id.btnCashIn).performClick()

        val result = next(a)
        assertEquals(PaymentResultActivity::class.java.name, result.component!!.className)
        val paid = result.getParcelableExtra<PaymentResult>("PAYMENT_RESULT")!!
        assertEquals("00" to "25000", paid.orderStatus to paid.amount)
    }

    @Test
    fun unreadableImageShowsTheScannersMessage() {
        val a = scanner()
        pick(a, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) })

        AppServer.await { a.findViewById<TextView>(R.id.tvTooltipText).text.isNotEmpty() }
        assertEquals(a.getString(R.string.qris_scanner_decode_failed), a.findViewById<TextView>(R.id.tvTooltipText).text.toString())
    }

    @Test
    fun codeTheServerDoesNotKnowOpensTheCashInErrorScreen() {
        val a = scanner()
        pick(a, QrCodeUtils.encodeQrBitmap("00020101021240550016ID.DANA.WWW0118620000000000", BarcodeFormat.QR_CODE, 500)!!)

        val error = next(a)
        assertEquals(ErrorActivity::class.java.name, error.component!!.className)
        assertEquals(a.getString(R.string.cash_in_error_screen_title), error.getStringExtra("error-title"))
    }

    @Test
    fun emptyAmountShowsTheMinimumMessage() {
        val a = cashIn()
        a.findViewById<View>(R.id.btnCashIn).performClick()

        AppServer.await { a.findViewById<TextView>(R.id.tvErrorCurrency).text.isNotEmpty() }
        assertEquals("Minimal isi saldo Rp10.000", a.findViewById<TextView>(R.id.tvErrorCurrency).text.toString())
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
