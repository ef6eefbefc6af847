/*
 * Opens the usage guidance screen signed in, waits for its adapter to fill, then lays the list out
 * in a 20000-pixel-tall frame so that every row is created at once. Header rows get a leading # so
 * they can be told apart from entry rows. The test expects four section titles in order and ten
 * rows in all, which leaves six entries.
 */
package cashin

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.cashierapp.solretec.presentation.SolreTecActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The usage guidance screen, opened as the settings open it: its sections and their entries from the app's assets and config. */
@RunWith(RobolectricTestRunner::class)
class UsageGuidanceTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun sectionsAndTheirEntriesAreListed() {
        AppServer.signIn()
        val a = Robolectric.buildActivity(SolreTecActivity::class.java, Intent(AppServer.app(), SolreTecActivity::class.java)).setup().get()

        val list = a.findViewById<RecyclerView>(R.id.rvSolreTec)
        AppServer.await { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 20000)
        val rows = (0 until list.childCount).map { i ->
            list.getChildAt(i).let { it.findViewById<TextView>(R.id.tvHeaderTitle)?.text?.let { t -> "# $t" } ?: it.findViewById<TextView>(R.id.tvSolreTecTitle).text.toString() }
        }
        assertEquals(listOf("# Riwayat Transaksi", "# Menerima Pembayaran", "# Laporan", "# Keyboard Kasir"), rows.filter { it.startsWith("#") })
        assertEquals(10, rows.size)
    }
}
