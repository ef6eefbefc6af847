/*
 * Walks through the home page's first-start tutorial and checks that it is not shown again. The
 * test waits for the onboarding sheet, reads each pager page's title while pressing next, and then
 * dismisses the spotlight overlay. After that it starts a second home page and expects no sheet.
 * Views are found through a recursive walk of the window's decor tree, so the overlay is located
 * by its type rather than by an id.
 */
package home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.torvaro.OnBoardingFragment
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.AppServer
import tooltip.SpotlightView
import java.util.concurrent.TimeUnit

/**
 * The home page's first-time walkthrough: on the signed-in cashier's first start a sheet steps
 * through the tutorial pages, then a showcase points at the help icon; the user's record of it
 * (user education, stored per user) keeps it from showing again.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTutorialTest {
    companion object {
        /**
         * The server runs once for the whole class.
         */
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    /** The home page, started and its merchant loaded. */
    private fun home(): HomePageActivity = Robolectric.buildActivity(HomePageActivity::class.java).setup().get().also { home ->
        AppServer.await { home.findViewById<TextView>(R.id.tvMerchantName)?.text?.isNotEmpty() == true }
    }

    /**
     * Finds the sheet by tag; the safe cast gives null while no sheet is shown.
     */
    private fun sheet(home: HomePageActivity) = home.supportFragmentManager.findFragmentByTag("OnBoardingBottomSheetFragment") as OnBoardingFragment?

    /** The views of type [T] under [root]. */
    private inline fun <reified T : View> under(root: View): List<T> = all(root).filterIsInstance<T>()

    /** [root] and every view under it. */
    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theWalkthroughShowsOnFirstStartStepsThroughAndIsNotShownAgain() {
        AppServer.signIn()
        val home = home()
        // Waits until the sheet's dialog has inflated its intro view.
        AppServer.await { sheet(home)?.dialog?.findViewById<View>(R.id.ivOnBoardingIntro) != null }
        val intro = sheet(home)!!.dialog!!.findViewById<IntroductionView>(R.id.ivOnBoardingIntro)
        val pager = intro.findViewById<ViewPager2>(R.id.vp2Intro)
        // Waits until the pager's adapter holds four pages.
        AppServer.await { pager.adapter!!.itemCount == 4 }
        // ViewPager2's first child is its internal RecyclerView, which is used to find each page's
        // bound holder.
        val pages = pager.getChildAt(0) as RecyclerView
        val titles = (0 until 4).map { page ->
            AppServer.await { pager.currentItem == page && pages.findViewHolderForAdapterPosition(page) != null }
            val title = pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString()
            // The title is read before next is pressed; pressing next on the fourth page closes
            // the sheet.
            intro.findViewById<View>(R.id.btnIntroNext).performClick()
            title
        }
        assertEquals(listOf("Riwayat transaksi", "Terima pembayaran", "Laporan penjualan", "Butuh bantuan?"), titles)

        // past the last page the sheet closes and the showcase points at the help icon
        AppServer.await { sheet(home) == null }
        val decor = home.window.decorView
        AppServer.await { under<SpotlightView>(decor).isNotEmpty() }
        // Exactly one spotlight overlay must be on the window.
        val overlay = under<SpotlightView>(decor).single()
        assertEquals(home.getString(R.string.homepage_tooltip_guide_title), overlay.findViewById<TextView>(R.id.title).text.toString())
        // Pressing the overlay's button must remove it.
        overlay.findViewById<View>(R.id.button).performClick()
        AppServer.await { under<SpotlightView>(decor).isEmpty() }

        // the next start shows no walkthrough
        val again = home()
        // With no event to wait for, the main looper is run in twenty 50 ms steps, with short
        // sleeps between them, so that a sheet that would appear has time to show before the null
        // check.
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        assertNull(sheet(again))
    }
}
