/*
 * Takes payments through the home page's payment tab under Robolectric. It covers QRs, payment
 * links, cancelling an unpaid QR, rejecting empty amounts, enlarging and sharing the shop's fixed
 * code, and the home-screen widget's buttons. Most tests start from paymentTab and amountForm,
 * then use AppServer.await to wait for sheets found by tag and for values that load
 * asynchronously. Screens started by intent are rebuilt with Robolectric.buildActivity from the
 * intent the shadow recorded, since Robolectric does not launch them itself. The server is seeded
 * so a made QR counts as paid two seconds after it is created.
 */
package home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import payment.qrdialog.QrShareFragment
import server.AppServer
import server.LoginTest
import server.nextScreen
import transactionhistory.texts

/** The texts a screen shows, in order. */
private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
    else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

/** Taking a payment from the home page's payment tab, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class HomePaymentTest {
    companion object {
        /**
         * The seed of 2 seconds is what the 2500 ms sleep in the first test has to outlast.
         */
        @BeforeClass @JvmStatic fun up() { AppServer.start(LoginTest.seedWith("qrisPaidAfterSeconds", 2)) }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun anAmountBecomesAQrThatTheCustomerPaysAndTheResultAndItsDetailsShowIt() {
        val (home, tab) = paymentTab()
        val form = amountForm(home, tab, "15000")
        form.dialog!!.findViewById<View>(R.id.btnGenerateQr).performClick()
        val sheet = shownSheet(home, "OrderSummaryBottomSheet")
        val pda = sheet.dialog!!.findViewById<id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView>(R.id.pdaPaymentQr)
        // A merchant transaction id on the action view shows that the QR exists on the server, so
        // the payment clock has started.
        AppServer.await { pda.merchantTransId != null }
        Thread.sleep(2500) // the customer pays (the server counts the code paid 2 s after it was made)
        sheet.dialog!!.findViewById<View>(R.id.btnPaymentDialogCheckStatus).performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so each poll consumes one; keeping it
        // in started makes sure the intent handed to buildActivity is the one that matched the
        // result screen.
        AppServer.await { started = shadowOf(home).nextStartedActivity; started?.component?.className == PaymentResultActivity::class.java.name }
        val result = Robolectric.buildActivity(PaymentResultActivity::class.java, started).setup().get()
        // Keeping only the heading and the texts starting with "Rp" makes the exact-list check
        // fail on a missing or extra amount line.
        assertEquals(listOf("Payment received", "Rp15.000"), texts(result.window.decorView).filter { it == "Payment received" || it.startsWith("Rp") })

        // its details name the method the customer paid with
        result.findViewById<View>(R.id.btnDetailTransaction).performClick()
        val detail = Robolectric.buildActivity(TransactionDetailActivity::class.java, nextScreen(result)).setup().get()
        val payment = detail.findViewById<RecyclerView>(R.id.rvTransactionDetailPayment)
        // Waits until the payment-details list has bound its title rows.
        AppServer.await { "Metode Pembayaran" in texts(payment, R.id.tvTransactionDetailPaymentItemTitle) }
        // Titles and descriptions are paired by position and then looked up by title, so the check
        // depends on both lists being in the same row order.
        assertEquals("Balance", texts(payment, R.id.tvTransactionDetailPaymentItemTitle).zip(texts(payment, R.id.tvTransactionDetailPaymentItemDescription)).toMap()["Metode Pembayaran"])
    }

    @Test
    fun cancellingAnUnpaidQrAsksFirstThenClosesTheSheetAndClearsTheAmount() {
        val (home, tab) = paymentTab()
        amountForm(home, tab, "15000").dialog!!.findViewById<View>(R.id.ivRecommendationAmountPencil).performClick() // the typed amount goes to the tab too
        val sheet = shownSheet(home, "OrderSummaryBottomSheet")
        AppServer.await { sheet.dialog!!.findViewById<id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView>(R.id.pdaPaymentQr).merchantTransId != null }
        // The tab's own amount field is read here; it holds the raw digits, without the "Rp"
        // formatting.
        val amount = tab.requireView().findViewById<PaymentAmountFieldView>(R.id.dynamicQrForm).getEditText()!!
        assertEquals("15000", amount.text.toString())
        // Each call taps close, checks the newest dialog's title and returns that dialog, so both
        // choices below are made on the same prompt.
        fun close(): android.app.Dialog {
            sheet.dialog!!.findViewById<View>(R.id.tvPaymentDialogClose).performClick()
            val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            assertEquals("Batalkan QRIS?", ask.findViewById<TextView>(android.R.id.title).text.toString())
            return ask
        }
        close().findViewById<View>(R.id.btn_custom_ok).performClick() // "Batal": the QR stays
        AppServer.await { true }
        // After the first choice the sheet must still be attached.
        assertTrue(sheet.isAdded)
        close().findViewById<View>(R.id.btn_custom_cancel).performClick() // "Ya, batalkan"
        // The second choice removes the sheet and must also clear the tab's amount to an empty
        // string.
        AppServer.await { !sheet.isAdded }
        assertEquals("", amount.text.toString())
    }

    @Test
    fun anEmptyOrZeroAmountShowsTheFieldsMessageAndMakesNoCode() {
        val (home, tab) = paymentTab()
        // Both an empty and a zero amount must be refused the same way.
        for (amount in listOf("", "0")) {
            val form = amountForm(home, tab, amount)
            form.dialog!!.findViewById<View>(R.id.btnGenerateQr).performClick()
            AppServer.await { true }
            val message = form.dialog!!.findViewById<TextView>(R.id.tvErrorCurrency)
            assertEquals(View.VISIBLE, message.visibility)
            // The expected message is the minimum-amount string formatted with "Rp1".
            assertEquals(home.getString(R.string.error_amount_minimum, "Rp1"), message.text.toString())
            // No order-summary sheet under its tag means no code was made.
            assertEquals(null, home.supportFragmentManager.findFragmentByTag("OrderSummaryBottomSheet"))
            // The form is dismissed so that the next pass opens its own form.
            form.dismiss()
        }
    }

    @Test
    fun aTapOnTheShopsCodeOpensItEnlarged() {
        val (home, tab) = paymentTab()
        val qris = tab.requireView().findViewById<id.dana.food.cashierapp.payment.richview.qrisview.QrisView>(R.id.qvStatic)
        AppServer.await { qris.loading }
        qris.findViewById<View>(R.id.ivQris).performClick()
        // Tapping the code starts an activity whose "qr-code" extra must carry the tab's code.
        val expand = shadowOf(home).nextStartedActivity
        assertEquals(tab.qrisInfo.code, expand.getStringExtra("qr-code"))
        val screen = Robolectric.buildActivity(id.dana.food.cashierapp.expandqr.ExpandQrActivity::class.java, expand).setup().get()
        // The enlarged screen draws its QR asynchronously, so the test waits until the image view
        // holds a bitmap.
        AppServer.await { (screen.findViewById<android.widget.ImageView>(R.id.iv_qr_code).drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null }
        // The NMID line is the label resource and the id joined by a single space.
        assertEquals(home.getString(R.string.qr_share_nmid) + " ID1020000000001", screen.findViewById<TextView>(R.id.tvNmid).text.toString())
    }

    @Test
    fun theShareButtonSendsTheShopsCodeAsAnImage() {
        val (home, tab) = paymentTab()
        AppServer.await { tab.requireView().findViewById<id.dana.food.cashierapp.payment.richview.qrisview.QrisView>(R.id.qvStatic).loading }
        // An app on the device that takes shared images.
        val chat = android.content.ComponentName("chat.app", "chat.app.Send")
        shadowOf(home.packageManager).addActivityIfNotPresent(chat)
        shadowOf(home.packageManager).addIntentFilterForActivity(chat, android.content.IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        tab.requireView().findViewById<View>(R.id.btnShareQr).performClick()
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser intent does, so
        // the send is unwrapped from it.
        val send = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM) != null)
        // The image saved for it: the shop's code drawn on the share layout.
        val image = android.graphics.BitmapFactory.decodeFile(java.io.File(home.cacheDir, "QR_" + tab.qrisInfo.shopId + ".png").path)
        assertTrue(image.width > 0 && image.height > 0)
    }

    @Test
    fun theWidgetsButtonsOpenTheAppAndItsPaymentTab() {
        AppServer.signIn()
        val app = AppServer.app()
        val widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
        // Creates a widget instance from the provider and layout, so its buttons can be clicked
        // like the launcher's.
        val widgetId = widgets.createWidget(id.dana.food.cashierapp.widget.DanaCashierWidgetProvider::class.java, R.layout.view_dana_cashier_widget)
        // Clicks a widget button, builds the splash screen it starts, and returns the screen the
        // splash starts next.
        fun opens(button: Int): Intent {
            widgets.getViewFor(widgetId).findViewById<View>(button).performClick()
            val splash = Robolectric.buildActivity(id.dana.food.cashierapp.splash.presentation.SplashActivity::class.java,
                shadowOf(app).nextStartedActivity).setup().get()
            // peekNextStartedActivity does not consume the intent, so polling with it leaves the
            // intent for the line below to take.
            AppServer.await { shadowOf(splash).peekNextStartedActivity() != null }
            return shadowOf(splash).nextStartedActivity
        }
        val logo = opens(R.id.ivWidgetLogo)
        assertEquals(HomePageActivity::class.java.name, logo.component!!.className)
        // The logo opens the home page without the payment-tab extra, which reads as false.
        assertFalse(logo.getBooleanExtra("OPEN_PAYMENT_TAB_INTENT", false))
        val qr = opens(R.id.icWidgetDynamicQr)
        assertEquals(HomePageActivity::class.java.name, qr.component!!.className)
        // The dynamic-QR button opens the home page with the payment-tab extra set to true.
        assertTrue(qr.getBooleanExtra("OPEN_PAYMENT_TAB_INTENT", false))
    }

    // Native graphics mode makes the saved image hold real pixels, which the ZXing decode below
    // needs.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareOnTheQrSheetSendsThatQrWithItsAmount() {
        val (home, tab) = paymentTab()
        amountForm(home, tab, "15000").dialog!!.findViewById<View>(R.id.btnGenerateQr).performClick()
        val sheet = shownSheet(home, "OrderSummaryBottomSheet") as QrShareFragment
        // The sheet's bitmap and info and the tab's bitmap are all filled in asynchronously, and
        // all three must be present before sharing.
        AppServer.await { sheet.qrBitmap != null && sheet.qrInfo != null && tab.qrBitmap != null }
        sheet.dialog!!.findViewById<View>(R.id.btnPaymentDialogShare).performClick()
        // the code in the image saved for sharing
        val image = android.graphics.BitmapFactory.decodeFile(java.io.File(home.cacheDir, "QR_" + sheet.qrInfo!!.shopId + ".png").path)
        // Copies the image's ARGB pixels row by row, with the stride equal to the width, which is
        // the layout RGBLuminanceSource expects.
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // ZXing decodes the saved image; decode throws NotFoundException if no code is found,
        // which fails the test.
        val code = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
        // The code read back from the image must equal the code of the QR on the sheet.
        assertEquals(sheet.qrInfo!!.code, code)
    }

    @Test
    fun theWidgetsQrWithAmountOpensTheAmountFormWhenTheQrWithAmountIsTurnedOn() {
        val (home, tab) = paymentTab() // as the widget's "QR with amount" opens it
        // Turning on the QR with an amount must open the amount form, and shownSheet waits for it
        // under its tag.
        tab.requireView().findViewById<SwitchCompat>(R.id.switchDynamicQr).performClick()
        shownSheet(home, "PaymentFormDialogFragment")
    }

    @Test
    fun anAmountBecomesAPaymentLink() {
        val (home, tab) = paymentTab()
        val form = amountForm(home, tab, "20000")
        // The link button asks for a payment link instead of a QR.
        form.dialog!!.findViewById<View>(R.id.btnGenerateLink).performClick()
        val sheet = shownSheet(home, "PaymentLinkBottomSheet")
        // The link text arrives asynchronously; the test waits until it contains "/checkout/".
        AppServer.await { sheet.dialog?.findViewById<TextView>(R.id.tvPaymentLink)?.text?.contains("/checkout/") == true }
        // The first text in the link sheet must be the formatted amount.
        assertEquals("Rp20.000", texts(sheet.dialog!!.window!!.decorView).first())
    }
}
