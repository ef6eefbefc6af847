/*
 * Drives the keyboard's payment panel under Robolectric, with a plain EditText used as a chat's
 * message field. Before each test the cashier is signed in, the account's shops and current shop
 * are stored, write permission is granted, ImeHost focuses the chat, and the panel's QR form is
 * opened with its amount field active. The tests type through host.tap. They read the outcome from
 * the chat's text, from the Uri the chat received, or from the form's presenter, whose liveData
 * stays null when no payment was requested.
 */
package keyboard

import android.Manifest
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import qris.QrisState
import server.AppServer
import java.io.ByteArrayOutputStream

/** The keyboard's payment panel in a chat's message field: an amount in, a QRIS image out to the chat. */
@RunWith(RobolectricTestRunner::class)
class KeyboardPaymentTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private var sent: Uri? = null
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh chat field and a sent
     * value of null.
     */
    private val chat by lazy {
        EditText(AppServer.app()).apply {
            inputType = InputType.TYPE_CLASS_TEXT
            // The chat accepts only image/png content. The listener records the Uri of the first
            // clip item and returns null, meaning it consumed all of the content.
            setOnReceiveContentListener(arrayOf("image/png")) { _, payload -> sent = payload.clip.getItemAt(0).uri; null }
        }
    }
    private lateinit var host: ImeHost
    private lateinit var panel: DanaKeyboardActionView
    /**
     * The form is looked up again on every read, so it follows panel when a test replaces it.
     */
    private val form get() = panel.findViewById<DynamicPaymentKeyboardView>(R.id.dynamicPayment)

    private fun click(id: Int) {
        val view = panel.findViewById<View>(id)
        // performClick would also work on a hidden view, so the assert makes sure a user could
        // really press it.
        assertTrue("${view.javaClass.simpleName} shown", view.isShown)
        view.performClick()
        // Idling the main looper runs the work the click posted before the next step.
        ShadowLooper.idleMainLooper()
    }

    @Before
    fun openQrisForm() {
        AppServer.signIn()
        // The account's shops as the app stores them (nothing in the sign-in stores them yet), and the
        // cashier's shop as the app's shop chooser saves it.
        AppServer.app().getComponent().shopStorageProvider.get().setInternalShopIds(listOf("216630000000000000011"))
        AppServer.app().getComponent().getShopRepository().searchShops("EXT-SHOP-1").blockingAwait()
        // The keyboard shares the QR as an image saved to storage (the permission page asks for this).
        shadowOf(AppServer.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        host = ImeHost()
        host.focus(chat)
        // The !! fails here if focusing the chat did not set up the action view.
        panel = host.ims.keyboardActionView!!
        click(R.id.ivMenuDana)
        AppServer.await { panel.findViewById<View>(R.id.clPaymentForm).isShown }
        click(R.id.tvKeyboardPaymentMenuQr)
        // Tapping the amount field makes it take the keys typed through host.tap.
        click(R.id.etPaymentAmount)
    }

    @Test
    fun amountMakesQrisSentToTheChat() {
        // The device's image store under Robolectric: the first image inserted gets id 1; its bytes are kept here.
        val image = ByteArrayOutputStream()
        val imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        // Whatever is written to that Uri lands in the byte stream, so the test can check the
        // saved image's size.
        shadowOf(host.ims.contentResolver).registerOutputStream(imageUri, image)

        for (c in "1500") host.tap(c.code)
        // Four single taps followed by onText("0") give 15000, so both ways of entering text reach
        // the same field.
        host.ims.onText("0")
        val amount = form.findViewById<EditText>(R.id.etPaymentAmount)
        assertEquals("15000", amount.text.toString())
        // onText's batch edit ends on the connection it began on: the field's editor holds none open
        val editor = TextView::class.java.getDeclaredField("mEditor").apply { isAccessible = true }.get(amount)
        val state = editor.javaClass.getDeclaredField("mInputMethodState").apply { isAccessible = true }.get(editor)
        // The batch-edit nesting of the field's editor is read through private TextView fields. A
        // value of 0 means every batch edit begun on it has been ended.
        assertEquals(0, state.javaClass.getDeclaredField("mBatchEditNesting").apply { isAccessible = true }.getInt(state))
        click(R.id.ivPaymentAmountDone)
        click(R.id.btnGeneratePayment)
        AppServer.await { sent != null }
        assertEquals(imageUri, sent)
        assertTrue(image.size() > 0)
        // The QRIS the server made for the cashier's shop.
        assertEquals("Warung Sederhana Pusat", (form.paymentQrPresenter.liveData.value as QrisState.Success).qrisInfo.shopName)
        // The QR reaches the chat as an image, so no text is typed into the chat.
        assertEquals("", chat.text.toString())
    }

    @Test
    fun aMenuChoiceSetsTheMethodAndLeavesTheMenuForTheForm() {
        val menu = panel.findViewById<View>(R.id.clKeyboardPaymentMenu)
        val title = panel.findViewById<TextView>(R.id.tvKeyboardToolbarHeaderTitle)
        assertFalse(menu.isShown)
        // The header shows the QR title the @Before chose.
        assertEquals(panel.context.getString(R.string.keyboard_payment_qr_header_title), title.text.toString())
        click(R.id.ivMenuDana)
        AppServer.await { menu.isShown }
        click(R.id.tvKeyboardPaymentMenuLink)
        // Choosing the link entry hides the menu, shows the form and changes the header to the
        // link title.
        assertFalse(menu.isShown)
        assertTrue(panel.findViewById<View>(R.id.clPaymentForm).isShown)
        assertEquals(panel.context.getString(R.string.keyboard_payment_link_header_title), title.text.toString())
    }

    @Test
    fun aPanelShownAnewNamesTheLinkItsButtonMakes() {
        host = ImeHost() // the keyboard opened anew: no method picked yet
        host.focus(chat)
        panel = host.ims.keyboardActionView!!
        click(R.id.ivMenuDana)
        AppServer.await { panel.findViewById<View>(R.id.clPaymentForm).isShown }
        val title = panel.findViewById<TextView>(R.id.tvKeyboardToolbarHeaderTitle)
        assertEquals(panel.context.getString(R.string.keyboard_payment_link_header_title), title.text.toString())
        click(R.id.etPaymentAmount)
        // Here the amount field is tapped before typing, because the fresh panel has not had it
        // tapped yet.
        for (c in "15000") host.tap(c.code)
        click(R.id.ivPaymentAmountDone)
        click(R.id.btnGeneratePayment)
        AppServer.await { chat.text.contains("/checkout/") }
        // typing goes on after the link
        assertEquals(chat.text.length, chat.selectionStart)
    }

    @Test
    fun zeroAmountShowsTheMinimumMessageAndMakesNoPayment() {
        host.tap('0'.code)
        // A single 0 shows the minimum message right away, without pressing done.
        assertEquals("Minimal Rp1", form.findViewById<TextView>(R.id.tvErrorCurrency).text.toString())
        click(R.id.ivPaymentAmountDone)
        click(R.id.btnGeneratePayment)
        // A null value means the generate button never started a payment request.
        assertNull(form.paymentQrPresenter.liveData.value)
    }

    @Test
    fun tenDigitAmountShowsTheMaximumMessageAndMakesNoPayment() {
        // Ten nines exceed the Rp9.999.999 limit, which the maximum message names.
        for (c in "9999999999") host.tap(c.code)
        assertEquals("Maksimal Rp9.999.999", form.findViewById<TextView>(R.id.tvErrorCurrency).text.toString())
        click(R.id.ivPaymentAmountDone)
        click(R.id.btnGeneratePayment)
        assertNull(form.paymentQrPresenter.liveData.value)
    }
}
