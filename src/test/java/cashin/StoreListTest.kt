/*
 * Signs in as the owner account, which the server seed gives two shops, and checks two store
 * screens that are opened straight from intents. rows forces a measure and layout of a
 * RecyclerView so that its children exist, then reads one TextView from each child. The second
 * test picks the second shop and waits for that screen to finish. It then opens a fresh screen and
 * expects only the second radio button to be checked, which shows the choice was stored.
 */
package cashin

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListActivity
import id.dana.food.cashierapp.zalmeTo.presentation.ZalmeToActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The settings' store screens, opened as the settings open them, for the owner's two shops. */
@RunWith(RobolectricTestRunner::class)
class StoreListTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private fun rows(list: RecyclerView, id: Int): List<String> {
        // Without an explicit measure and layout the RecyclerView creates no children; a 1000 by
        // 2000 frame is tall enough for both rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun storeIdListShowsTheAccountsShops() {
        AppServer.signIn("owner@example.com", "pemilik456")
        val a = Robolectric.buildActivity(ZalmeToActivity::class.java, Intent(AppServer.app(), ZalmeToActivity::class.java)).setup().get()

        val list = a.findViewById<RecyclerView>(R.id.rvStoreIdList)
        AppServer.await { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("216630000000000000011", "216630000000000000012"), rows(list, R.id.tvZalmeToTitle))
    }

    @Test
    fun chosenDefaultShopIsKept() {
        AppServer.signIn("owner@example.com", "pemilik456")
        val intent = Intent(AppServer.app(), RalreRioListActivity::class.java)
        val a = Robolectric.buildActivity(RalreRioListActivity::class.java, intent).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rvRalreRioList)
        AppServer.await { (list.adapter?.itemCount ?: 0) == 2 }
        // The returned texts are not used: the call lays the rows out so that getChildAt(1) below
        // returns a view.
        rows(list, R.id.tvRalreRioName)
        list.getChildAt(1).performClick()
        AppServer.await { a.isFinishing }

        val again = Robolectric.buildActivity(RalreRioListActivity::class.java, intent).setup().get()
        val list2 = again.findViewById<RecyclerView>(R.id.rvRalreRioList)
        AppServer.await { (list2.adapter?.itemCount ?: 0) == 2 }
        rows(list2, R.id.tvRalreRioName)
        assertEquals(listOf(false, true), (0..1).map { list2.getChildAt(it).findViewById<android.widget.RadioButton>(R.id.rbRalreRio).isChecked })
    }
}
