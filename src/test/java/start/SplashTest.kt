package start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import id.dana.food.DanaFoodApplication
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.splash.presentation.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The program's start: the Application builds its graph, the splash screen checks for an update and moves on. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun splashMovesOnToTheHomePageWhenNoUpdateCanBeHad() {
        assertEquals(DanaFoodApplication::class.java, ApplicationProvider.getApplicationContext<Application>().javaClass)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(HomePageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
