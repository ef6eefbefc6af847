package start

import android.app.Application
import android.content.Context
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import cashier.update.CheckUpdateState
import id.dana.food.DanaFoodApplication
import id.dana.food.cashier.version.model.UpdateAvailability
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.splash.presentation.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The program's start: the Application builds its graph, the splash screen checks for an update and moves on. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun splashMovesOnToTheHomePageWhenNoUpdateCanBeHad() {
        assertEquals(DanaFoodApplication::class.java, ApplicationProvider.getApplicationContext<Application>().javaClass)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the check runs on a background thread: the main looper runs until the screen moves on
        AppServer.await { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(HomePageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun splashHandsAnAvailableUpdateToTheUpdateFlowThenMovesOn() {
        // The flag store holds a newer latest version (1.30.0) than this build's (1.29.0).
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("split_flags", Context.MODE_PRIVATE).edit()
            .putString("cashier_app_version", "on")
            .putString("cashier_app_version@config", """{"latest_major_version":1,"latest_minor_version":30,"latest_patch_version":0,
                "valid_major_version":1,"valid_minor_version":16,"valid_patch_version":0}""")
            .commit()
        // The check starts in onCreate; the screen acts on its result once started, so states are recorded from before that.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        val states = mutableListOf<CheckUpdateState>()
        controller.get().getCheckUpdateIntent().liveData.observeForever(Observer { states.add(it) })
        controller.start().resume().visible()
        AppServer.await { shadowOf(controller.get()).peekNextStartedActivity() != null }

        assertTrue(states.toString(), CheckUpdateState.SuccessCheckUpdateAvailability(UpdateAvailability.FLEXIBLE) in states)
        assertEquals(HomePageActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }
}
