package food

import android.content.Intent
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The menu list, opened from the food home's manage-menu button, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ManageMenuTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    /** Opens the menu list from the home's toolbar button and gives it once the server's items are listed. */
    private fun openMenu(): ResultViewFragment {
        val home = Robolectric.buildActivity(HomePageDanaFoodActivity::class.java, Intent(AppServer.app(), HomePageDanaFoodActivity::class.java)
            .putExtra("shopIdKey", "216630000000000000011")).setup().get()
        home.findViewById<View>(R.id.tvRightButton).performClick()
        val menu = Robolectric.buildActivity(ManageMenuActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        return menu.supportFragmentManager.fragments.filterIsInstance<ResultViewFragment>().single().also { list -> AppServer.await { list.menuItems.size == 2 } }
    }

    /** The list's row at [i], scrolled into view. */
    private fun ResultViewFragment.row(i: Int): View {
        val rv = requireView().findViewById<RecyclerView>(R.id.rvMenu)
        rv.scrollToPosition(i)
        AppServer.await { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.shown() = listOf(findViewById<TextView>(R.id.tvName).text.toString(),
        findViewById<TextView>(R.id.tvPrice).text.toString(), findViewById<CheckBox>(R.id.cbManageMenu).isChecked)

    @Test
    fun menuShowsTheServersItemsAndKeepsASwitchedOffItem() {
        AppServer.signIn()
        val list = openMenu()
        assertEquals(listOf(listOf("Nasi Goreng", "Rp25.000", true), listOf("Es Teh", "Rp5.000", true)), (0..1).map { list.row(it).shown() })

        list.row(1).findViewById<CheckBox>(R.id.cbManageMenu).performClick()
        list.requireView().findViewById<View>(R.id.btnMenuSave).performClick()
        AppServer.await { list.presenter.liveData.value == MenuState.Dismissed }   // the "menu updated" toast

        assertEquals(listOf(true, false), openMenu().let { again -> (0..1).map { again.row(it).shown()[2] } })
    }
}
