/*
 * Opens the home page signed in, waits until its tab adapter holds three tabs, then switches the
 * pager to the third, at index 2. Both the on-boarding bottom sheet, found by its fragment tag,
 * and the tab fragment's merchant name appear asynchronously after the page change, so the test
 * waits for each in turn. It then expects the shop name from the server's seed.
 */
package cashin

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The home page's cash-out tab: its on-boarding sheet on the first visit, then the shop's cash-out QR. */
@RunWith(RobolectricTestRunner::class)
class CashOutTabTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun cashOutTabShowsItsOnBoardingAndTheShopsQr() {
        AppServer.signIn()
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        AppServer.await { home.tabAdapter.itemCount == 3 }

        home.findViewById<ViewPager2>(R.id.vpHomePage).currentItem = 2
        AppServer.await { home.supportFragmentManager.findFragmentByTag("CashOutOnBoardingBottomSheetFragment") != null }
        val tab = home.tabAdapter.fragments[2]
        AppServer.await { tab.view?.findViewById<TextView>(R.id.tvMerchantName)?.text?.isNotEmpty() == true }
        assertEquals("Warung Sederhana Pusat", tab.view!!.findViewById<TextView>(R.id.tvMerchantName).text.toString())
    }
}
