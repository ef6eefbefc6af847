/*
 * Drives the menu list, the item form and the discount screen end to end under Robolectric,
 * against the server that AppServer starts once for the class from a seed where the first account
 * is also an EDITOR. openMenu opens the food home, follows its toolbar button to the menu activity
 * and waits for the list fragment's items; row and shown then read rows out of its RecyclerView.
 * Every test talks to the same server, so later tests see what earlier ones wrote. NAME_ASCENDING
 * keeps the order fixed: the two discount tests come first, then the item creation, then the
 * switch test, and the row-tap edit comes last.
 */
package food

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.google.android.material.datepicker.MaterialDatePicker
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import android.widget.EditText
import com.theartofdev.edmodo.cropper.CropImageView
import id.dana.food.danafoodapp.cropimage.CropImageActivity
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.richview.DropdownTextFieldView
import id.dana.food.danafoodapp.richview.MenuPictureView
import app.order.ui.SubmittedBottomSheet
import java.io.File
import java.io.FileOutputStream
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity
import id.dana.food.danafoodapp.managemenu.ManageMenuActivity
import id.dana.kasir.R
import menu.presenter.MenuState
import menu.presenter2.ResultViewFragment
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
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubserver.MerchantServer

/** The menu list (opened from the food home's manage-menu button), the item form and the discount screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
class ManageMenuTest {
    /**
     * One server serves the whole class: it starts before the first test and stops after the last,
     * so items, switches and discounts written by one test remain for the next.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start(seed()) }
        @AfterClass @JvmStatic fun down() = AppServer.stop()

        /** The server's seed with the cashier (kasir@example.com) allowed to edit the menu. */
        private fun seed(): String {
            // Reads the seed.json bundled with MerchantServer's resources and parses it as a JSON
            // object so the seed can be changed before the server gets it.
            val seed = JsonParser.parseString(MerchantServer::class.java.getResource("/seed.json")!!.readText()).asJsonObject
            (seed.getAsJsonArray("accounts")[0] as JsonObject).addProperty("permissions", "CASHIER,EDITOR")
            // The changed seed goes to a temp file that is deleted when the JVM exits, and
            // AppServer.start receives that file's path.
            return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path
        }
    }

    /** Opens the menu list from the home's toolbar button and gives it once the server's items are listed. */
    private fun openMenu(): ResultViewFragment {
        // The home needs a shop id extra. setup() takes it through create, start and resume, so
        // its toolbar is ready to be clicked.
        val home = Robolectric.buildActivity(HomePageDanaFoodActivity::class.java, Intent(AppServer.app(), HomePageDanaFoodActivity::class.java)
            .putExtra("shopIdKey", "216630000000000000011")).setup().get()
        home.findViewById<View>(R.id.tvRightButton).performClick()
        // Robolectric records the intent the button asked to start instead of launching anything,
        // so the test reads it here.
        val toMenu = shadowOf(home).nextStartedActivity
        // A null from resolveActivity would mean the intent matches no activity in the manifest,
        // and a real device would then fail to open the menu.
        assertTrue(home.packageManager.resolveActivity(toMenu, 0) != null)   // declared in the manifest
        // Building ManageMenuActivity from the recorded intent passes on whatever extras the home
        // attached.
        val menu = Robolectric.buildActivity(ManageMenuActivity::class.java, toMenu).setup().get()
        // single() fails if the activity holds no ResultViewFragment or more than one. The await
        // returns only after the server's items have reached menuItems, so callers can index into
        // the list right away.
        return menu.supportFragmentManager.fragments.filterIsInstance<ResultViewFragment>().single().also { list -> AppServer.await { list.menuItems.isNotEmpty() } }
    }

    /** The list's row at [i], scrolled into view. */
    private fun ResultViewFragment.row(i: Int): View {
        // The RecyclerView binds only the rows in view, so a row at any position must be scrolled
        // to first.
        val rv = requireView().findViewById<RecyclerView>(R.id.rvMenu)
        // scrollToPosition only requests the scroll. The view holder appears after a layout pass,
        // which is why the await follows and why the !! below cannot hit null.
        rv.scrollToPosition(i)
        AppServer.await { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Gives the triple of name text, formatted price text and switch state, for example ["Nasi
     * Goreng", "Rp25.000", true] for the first row of the seed.
     */
    private fun View.shown() = listOf(findViewById<TextView>(R.id.tvName).text.toString(),
        findViewById<TextView>(R.id.tvPrice).text.toString(), findViewById<CheckBox>(R.id.cbManageMenu).isChecked)

    /**
     * The same server carries this test's save into the row-tap test, which runs later; that test
     * checks only the name and price of row 0.
     */
    @Test
    fun menuShowsTheServersItemsAndKeepsASwitchedOffItem() {
        // The screens use the signed-in account, so each test signs in before opening anything.
        AppServer.signIn()
        val list = openMenu()
        // Expects Nasi Goreng at 25,000 switched on in row 0, and Es Teh in row 1. Both rows go
        // into one list so a failure shows them together.
        assertEquals(listOf(listOf("Nasi Goreng", "Rp25.000", true), "Es Teh"), listOf(list.row(0).shown(), list.row(1).shown()[0]))

        // The click changes only the row's switch. Nothing reaches the server until the save
        // button below is pressed.
        list.row(0).findViewById<CheckBox>(R.id.cbManageMenu).performClick()
        list.requireView().findViewById<View>(R.id.btnMenuSave).performClick()
        AppServer.await { list.presenter.liveData.value == MenuState.Dismissed }   // the "menu updated" toast

        // The reopened list loads from the server again, so [false, true] shows that the server
        // kept row 0 switched off and left row 1 as it was.
        val again = openMenu()
        assertEquals(listOf(false, true), (0..1).map { again.row(it).shown()[2] })
        // Cancel closes the screen. isFinishing becomes true without any further lifecycle step.
        again.requireView().findViewById<View>(R.id.btnMenuCancel).performClick()
        assertTrue(again.requireActivity().isFinishing)
    }

    @Test
    fun itemCreatedWithItsPhotoAndPriceShowsInTheMenu() {
        AppServer.signIn()
        // Opens the form with shop and merchant ids, with isEditorKey true and without a food id,
        // the way the list opens it to add an item.
        val form = Robolectric.buildActivity(ManageMenuDetailActivity::class.java, Intent(AppServer.app(), ManageMenuDetailActivity::class.java)
            .putExtra("shopIdKey", "216630000000000000011").putExtra("merchantIdKey", "216620000000000000001")
            .putExtra("isEditorKey", true)).setup().get()
        // Each field is a compound view whose text box has the id tietInput, so the lookup goes
        // through the field's own id first.
        fun input(id: Int) = form.findViewById<View>(id).findViewById<EditText>(R.id.tietInput)
        input(R.id.etfMenuName).setText("Mie Ayam")
        input(R.id.etfMenuPrice).setText("18000")
        input(R.id.etfDescription).setText("Kuah segar")
        // The category is set through the dropdown's text, not by picking from its list.
        form.findViewById<DropdownTextFieldView>(R.id.dtfMenuCategory).setText("Makanan")

        // the photo: picked from the gallery, then squared in the cropper
        val photo = File(AppServer.app().cacheDir, "mie.png")
        // Writes a 600×400 PNG into the app's cache. The picture is not square, so the cropper has
        // something to square.
        FileOutputStream(photo).use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Storage permissions and READ_MEDIA_IMAGES are granted together, so the photo button is
        // not stopped by a missing permission at any SDK level.
        shadowOf(AppServer.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES)
        form.findViewById<MenuPictureView>(R.id.mpvMenuPhoto).getChooseImageButton().performClick()
        // The first intent started is the gallery pick. Answering it with RESULT_OK and the file's
        // Uri acts as the user's choice, and the form then starts the cropper, which is taken
        // next.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val toCrop = shadowOf(form).nextStartedActivity
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, toCrop).setup().get()
        // croppedImage stays null until the cropper has loaded the picture, so the done button is
        // pressed only after that.
        AppServer.await { cropper.findViewById<CropImageView>(R.id.cropImageView).croppedImage != null }
        cropper.findViewById<View>(R.id.btnCropSelesai).performClick()
        AppServer.await { cropper.isFinishing }
        // The cropper's own result code and intent are handed back to the form as the answer to
        // the crop request.
        shadowOf(form).receiveResult(toCrop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        form.findViewById<View>(R.id.btnMenuAjukan).performClick()
        // The SubmittedBottomSheet appears once the submit has gone through, so the list is opened
        // only after the server holds the new item.
        AppServer.await { form.supportFragmentManager.fragments.any { it is SubmittedBottomSheet } }

        val list = openMenu()
        // The new item is found by name because its position in the list is not fixed.
        val at = list.menuItems.indexOfFirst { it.name == "Mie Ayam" }
        // The price 18000 shows as Rp18.000. The category is read from the item's category map
        // under the key "ID".
        assertEquals(listOf("Mie Ayam", "Rp18.000", true, "Makanan"), list.row(at).shown() + list.menuItems[at].category!!["ID"])
    }

    /** The discount screen for Es Teh, opened with the item as the menu list holds it. */
    private fun openDiscount(): MenuDiscountActivity {
        // Takes Es Teh from a freshly loaded list, so the item passed on carries the server's
        // current values, including any discount already set.
        val item = openMenu().menuItems.first { it.name == "Es Teh" }
        // The item travels as a Parcelable inside a Bundle stored under menuModelKey, and that
        // Bundle is itself an extra under the same key.
        return Robolectric.buildActivity(MenuDiscountActivity::class.java, Intent(AppServer.app(), MenuDiscountActivity::class.java)
            .putExtra("shopIdKey", "216630000000000000011").putExtra("merchantIdKey", "216620000000000000001").putExtra("isEditorKey", true)
            .putExtra("menuModelKey", Bundle().apply { putParcelable("menuModelKey", item) })).setup().get()
    }

    @Test
    fun discountSetOnAnItemIsKeptAndShownInTheMenuThenRemoved() {
        AppServer.signIn()
        val screen = openDiscount()
        screen.findViewById<View>(R.id.etfvHargaDiskon).findViewById<EditText>(R.id.tietInput).setText("4000")
        // the date range, today to in three days, confirmed in the range picker
        screen.startDate = System.currentTimeMillis(); screen.endDate = screen.startDate!! + 3 * 86_400_000L
        screen.showDatePicker()
        // The picker's dialog exists only once the fragment is resumed, so the confirm button is
        // looked up after this wait.
        AppServer.await { screen.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> && it.isResumed } }
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        screen.findViewById<View>(R.id.btnSubmitDiscount).performClick()
        AppServer.await { screen.supportFragmentManager.fragments.any { it is SubmittedBottomSheet } }   // "discount added"

        val list = openMenu()
        val row = list.row(list.menuItems.indexOfFirst { it.name == "Es Teh" })
        // With the discount the row shows Rp4.000 in tvPrice and the item's Rp5.000 in
        // tvDiscountPrice, which is made visible.
        assertEquals(listOf("Rp4.000", "Rp5.000", View.VISIBLE), listOf(row.findViewById<TextView>(R.id.tvPrice).text.toString(),
            row.findViewById<TextView>(R.id.tvDiscountPrice).text.toString(), row.findViewById<TextView>(R.id.tvDiscountPrice).visibility))

        // opened again, the screen shows the kept discount and removes it after the confirmation
        val again = openDiscount()
        val discount = again.findViewById<View>(R.id.etfvHargaDiskon).findViewById<EditText>(R.id.tietInput)
        // A screen opened for an item that has a discount fills the field with the kept price,
        // already formatted.
        assertEquals("Rp4.000", discount.text.toString())
        again.findViewById<View>(R.id.btnCancelDiscount).performClick()
        // Cancelling the discount first opens a confirmation dialog. Its ok button, btn_custom_ok,
        // carries out the removal.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_custom_ok).performClick()
        // The field is cleared once the removal has finished, which tells the test that the server
        // no longer holds the discount.
        AppServer.await { discount.text.isEmpty() }
        val after = openMenu()
        // With no discount the row hides tvDiscountPrice entirely (GONE).
        assertEquals(View.GONE, after.row(after.menuItems.indexOfFirst { it.name == "Es Teh" }).findViewById<TextView>(R.id.tvDiscountPrice).visibility)
    }

    @Test
    fun discountOfElevenDigitsCannotBeSubmitted() {
        AppServer.signIn()
        val screen = openDiscount()
        // An eleven-digit amount disables the submit button straight away. No click and no server
        // call are needed for the check.
        screen.findViewById<View>(R.id.etfvHargaDiskon).findViewById<EditText>(R.id.tietInput).setText("12345678901")
        assertFalse(screen.findViewById<View>(R.id.btnSubmitDiscount).isEnabled)
    }

    /** Runs last (it edits Nasi Goreng): a row's tap opens the item's screen to edit it, and the saved edit reloads the menu. */
    @Test
    fun tappedRowOpensTheItemsScreenAndItsSavedEditReloadsTheMenu() {
        AppServer.signIn()
        val list = openMenu()
        list.row(0).performClick()
        // The row opens the item screen for a result. The recorded request keeps the intent, which
        // is reused to build the form and to return its result.
        val toItem = shadowOf(list.requireActivity()).nextStartedActivityForResult
        val form = Robolectric.buildActivity(ManageMenuDetailActivity::class.java, toItem.intent).setup().get()
        fun input(id: Int) = form.findViewById<View>(id).findViewById<EditText>(R.id.tietInput)
        // The form opened from the row comes filled with the item's name and price and shows
        // layoutButtonManageMenu.
        assertEquals(listOf("Nasi Goreng", "Rp25.000", View.VISIBLE), listOf(input(R.id.etfMenuName).text.toString(),
            input(R.id.etfMenuPrice).text.toString(), form.findViewById<View>(R.id.layoutButtonManageMenu).visibility))
        input(R.id.etfMenuName).setText("Nasi Goreng Spesial")
        input(R.id.etfMenuPrice).setText("27000")
        // A submit made before the categories have loaded leaves the form open, which
        // MenuDetailTest checks, so the test waits for them here.
        AppServer.await { form.options.isNotEmpty() }   // the categories are in
        form.findViewById<View>(R.id.btnMenuAjukan).performClick()
        AppServer.await { form.supportFragmentManager.fragments.any { it is SubmittedBottomSheet && it.isResumed } }
        // The sheet's button ends the form and sets its result, which is then passed back to the
        // list's activity.
        form.supportFragmentManager.fragments.single { it is SubmittedBottomSheet }.requireView().findViewById<View>(R.id.btnBottomSheet).performClick()
        shadowOf(list.requireActivity()).receiveResult(toItem.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The list reloads only after that result arrives, so the renamed item shows up in
        // menuItems only after the line above.
        AppServer.await { list.menuItems.any { it.name == "Nasi Goreng Spesial" } }
        assertEquals(listOf("Nasi Goreng Spesial", "Rp27.000"), list.row(0).shown().take(2))
    }
}
