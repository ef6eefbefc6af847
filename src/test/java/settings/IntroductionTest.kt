package settings

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import id.dana.food.cashierapp.introduction.IntroductionActivity
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The intro slides in the started app: they load from the bundled config, next pages through them, the last leads to sign-in. */
@RunWith(RobolectricTestRunner::class)
class IntroductionTest {

    @Test
    fun nextPagesThroughTheSlidesThenOpensSignIn() {
        val a = Robolectric.buildActivity(IntroductionActivity::class.java, Intent(AppServer.app(), IntroductionActivity::class.java)).setup().get()
        val pager = a.findViewById<ViewPager2>(R.id.vp2Intro)
        AppServer.await { (pager.adapter?.itemCount ?: 0) == 2 }

        a.findViewById<View>(R.id.btnIntroNext).performClick()
        AppServer.await { pager.currentItem == 1 }
        a.findViewById<View>(R.id.btnIntroNext).performClick()

        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        assertTrue(a.isFinishing)
    }
}
