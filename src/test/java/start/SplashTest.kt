/*
 * Checks where SplashActivity sends the user, with AppServer shared by the class. startsOn builds
 * the splash from a bare launch and waits until it starts another activity. It then asserts the
 * target and that the splash is finishing, and builds the target from that intent so the target's
 * own start-up runs too. Each test arranges its state first, by signing in, ending sessions or
 * writing the flag store, because the splash reads that state as it starts.
 */
package start

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import cashier.update.CheckUpdateState
import id.dana.food.cashier.version.model.UpdateAvailability
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.introduction.IntroductionActivity
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.food.cashierapp.pinLogin.presentation.PinLoginActivity
import id.dana.kasir.R
import id.dana.food.cashierapp.splash.presentation.SplashActivity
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

/**
 * The program's start: the Application builds its graph, the splash screen checks for an update, then the
 * session, and moves on to the intro (no account), the home page (signed in) or the PIN login (session ended).
 */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    /** The splash screen started from the launcher, and the screen it opens (built and shown). */
    private fun <T : Activity> startsOn(type: Class<T>): T {
        // No intent is given, so Robolectric makes a default one for the class.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the checks run on background threads: the main looper runs until the screen moves on
        AppServer.await { shadowOf(splash).peekNextStartedActivity() != null }
        // The wait only peeks, which leaves the intent queued; this line removes it.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(type.name, next.component?.className)
        assertTrue(splash.isFinishing)
        // Setting up the target as well catches failures in its own start-up.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Test
    fun aNewUserGoesFromTheIntroThroughLoginToTheHomePage() {
        val intro = startsOn(IntroductionActivity::class.java)
        AppServer.await { intro.findViewById<ViewPager2>(R.id.vp2Intro)?.adapter?.itemCount == 2 }
        // Jumping straight to the last slide saves a tap, so the next button leaves for login.
        intro.findViewById<ViewPager2>(R.id.vp2Intro).currentItem = 1
        intro.findViewById<View>(R.id.btnIntroNext).performClick()
        // The login screen is built from the intent the intro started, so any extras it carried
        // come along.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        login.findViewById<TextFieldView>(R.id.etEmail).getEditText().setText("kasir@example.com")
        login.findViewById<TextFieldView>(R.id.etPassword).getEditText().setText("rahasia123")
        // Success is judged only by the next screen being HomePageActivity.
        login.findViewById<View>(R.id.btnLogin).performClick()
        AppServer.await { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomePageActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    @Test
    fun aSignedInCashierGoesToTheHomePage() {
        // A stored session makes the splash skip both the intro and the login.
        AppServer.signIn()
        startsOn(HomePageActivity::class.java)
    }

    @Test
    fun aCashierWithAPinWhoseSessionEndedGoesToThePinLogin() {
        AppServer.signIn()
        AppServer.endSessions() // the app keeps a PIN account's token
        startsOn(PinLoginActivity::class.java)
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
        // observeForever takes no LifecycleOwner, so it records states while the activity is only
        // created. It is never removed in this test.
        controller.get().getCheckUpdateIntent().liveData.observeForever(Observer { states.add(it) })
        controller.start().resume().visible()
        AppServer.await { shadowOf(controller.get()).peekNextStartedActivity() != null }

        // states.toString() is the failure message, listing every state seen. Even with an update
        // available, the splash still moves on, here to the intro because no one is signed in.
        assertTrue(states.toString(), CheckUpdateState.SuccessCheckUpdateAvailability(UpdateAvailability.FLEXIBLE) in states)
        assertEquals(IntroductionActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }
}
