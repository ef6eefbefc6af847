/*
 * Checks the menu item form's validation on its own: empty fields show their messages and keep the
 * form invalid, and an edit submitted before the shop's categories have loaded leaves the form
 * open.
 */
package food

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.richview.DropdownTextFieldView
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The menu item form (ManageMenuDetailActivity in its add mode, as the menu list opens it for an editor). */
@RunWith(RobolectricTestRunner::class)
class MenuDetailTest {
    /**
     * The server starts from the default seed once for both tests.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun emptyNameAndPriceShowTheFormsMessagesAndKeepSubmitOff() {
        AppServer.signIn()
        // The form is opened with shop and merchant ids, without a food id, in editor mode.
        val form = Robolectric.buildActivity(ManageMenuDetailActivity::class.java, Intent(AppServer.app(), ManageMenuDetailActivity::class.java)
            .putExtra("shopIdKey", "216630000000000000011").putExtra("merchantIdKey", "216620000000000000001")
            .putExtra("isEditorKey", true)).setup().get()
        fun field(id: Int) = form.findViewById<View>(id)
        fun input(id: Int) = field(id).findViewById<EditText>(R.id.tietInput)
        fun error(id: Int) = field(id).findViewById<TextInputLayout>(R.id.tilInput).error?.toString()

        // Each field is filled and then emptied, so the change watchers see an edit to an empty
        // value rather than a field that was never touched.
        input(R.id.etfMenuName).setText("Mie Ayam")
        input(R.id.etfMenuName).setText("")
        input(R.id.etfMenuPrice).setText("18000")
        input(R.id.etfMenuPrice).setText("")

        // The messages are read from each field's TextInputLayout error. A field without an error
        // would give null here.
        assertEquals(listOf("Nama menu harus diisi", "Harga tidak valid"), listOf(error(R.id.etfMenuName), error(R.id.etfMenuPrice)))
        assertFalse(form.isFormValid())
    }

    @Test
    fun anEditSubmittedBeforeTheShopsCategoriesAreInLeavesTheFormOpen() {
        AppServer.signIn()
        // no shop id: the categories are never loaded
        val form = Robolectric.buildActivity(ManageMenuDetailActivity::class.java, Intent(AppServer.app(), ManageMenuDetailActivity::class.java)
            .putExtra("foodIdKey", "P-1").putExtra("merchantIdKey", "216620000000000000001").putExtra("isEditorKey", true)).setup().get()
        fun input(id: Int) = form.findViewById<View>(id).findViewById<EditText>(R.id.tietInput)
        input(R.id.etfMenuName).setText("Mie Ayam")
        input(R.id.etfDescription).setText("Kuah segar")
        input(R.id.etfMenuPrice).setText("18000")
        form.findViewById<DropdownTextFieldView>(R.id.dtfMenuCategory).setText("Makanan")
        form.findViewById<View>(R.id.btnMenuAjukan).performClick()
        // The submit is still accepted as a click, but the activity does not finish.
        assertFalse(form.isFinishing)
    }
}
