/*
 * Drives IntroductionActivity under Robolectric against AppServer, which the companion starts once
 * for the class and stops after it.
 */
package settings

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import id.dana.food.cashierapp.introduction.IntroductionActivity
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The intro slides in the started app: they load from the bundled config, next pages through them, the last leads to sign-in. */
@RunWith(RobolectricTestRunner::class)
class IntroductionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun nextPagesThroughTheSlidesThenOpensSignIn() {
        // The activity is built from an explicit intent on the application context, and setup
        // takes it through create, start, resume and visible.
        val a = Robolectric.buildActivity(IntroductionActivity::class.java, Intent(AppServer.app(), IntroductionActivity::class.java)).setup().get()
        // while the slides load a placeholder stands in the pager's place
        AppServer.await { a.findViewById<ViewPager2>(R.id.vp2Intro)?.adapter?.itemCount == 2 }
        // The pager is looked up again only after the wait. Before that it can be absent, which is
        // why the wait uses safe calls.
        val pager = a.findViewById<ViewPager2>(R.id.vp2Intro)

        // With two slides, the first tap pages from slide 0 to 1. The second tap, on the last
        // slide, starts sign-in instead of paging.
        a.findViewById<View>(R.id.btnIntroNext).performClick()
        AppServer.await { pager.currentItem == 1 }
        a.findViewById<View>(R.id.btnIntroNext).performClick()

        // nextStartedActivity removes the intent from Robolectric's record of started activities,
        // so it can be read only once.
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        assertTrue(a.isFinishing)
    }
}
