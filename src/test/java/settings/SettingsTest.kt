/*
 * Tests SettingsActivity as opened from the home page with source "Home Page", each test signing
 * in through AppServer first. screen builds the activity and list forces the RecyclerView through
 * measure and layout so that view holders exist. row then finds a row through the adapter's items
 * by its SettingMenuAction, and tap clicks it. The version tests write the "split_flags"
 * preferences before opening the screen, then wait for the new-version label to settle.
 */
package settings

import android.content.Intent
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.security.SecurityGuardFacade
import app.tokenstore.TokenStore
import app.settings.model.SettingModel
import id.dana.food.cashierapp.changePassword.presentation.ChangePasswordActivity
import id.dana.food.cashierapp.danakeyboardactivation.presentation.DanaKeyboardActivationActivity
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.food.cashierapp.easteregg.presentation.EasterEggActivity
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterSettingActivity
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.food.cashierapp.pin.presentation.PinSetupActivity
import id.dana.food.cashierapp.pin.presentation.UpdatePinActivity
import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListActivity
import id.dana.food.cashierapp.settings.enum_.SettingMenuAction
import id.dana.food.cashierapp.settings.presentation.SettingsActivity
import id.dana.food.cashierapp.solretec.presentation.SolreTecActivity
import id.dana.food.cashierapp.welrino.presentation.WelriNoActivity
import id.dana.food.cashierapp.zalmeTo.presentation.ZalmeToActivity
import id.dana.food.cashier.version.model.UpdateAvailability
import id.dana.kasir.R
import util.common.AppInfo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.AppServer

/** The settings screen as the home page opens it, signed in against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    /**
     * open drops the controller; turnedScreenStillLoadsItsRows keeps it so it can call recreate.
     */
    private fun open(): SettingsActivity = screen().get()

    /** The settings screen, set up as the home page opens it for the signed-in cashier. */
    private fun screen(): ActivityController<SettingsActivity> {
        // Sign-in runs before the intent is built, so the screen starts with a session already
        // stored.
        AppServer.signIn()
        val intent = Intent(AppServer.app(), SettingsActivity::class.java).putExtra("source", "Home Page")
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
    }

    /** The list laid out as on screen. */
    private fun list(a: SettingsActivity): RecyclerView = a.findViewById<RecyclerView>(R.id.rvSettings).apply {
        // An exact 1080 px width and a 20000 px height limit leave room for every row to be bound,
        // so findViewHolderForAdapterPosition can return a holder even for rows far down the list.
        // Every call lays the list out again, so rows follow the adapter's latest items.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 20000)
    }

    /**
     * indexOfFirst gives -1 when no item has the action. The holder lookup then returns null, and
     * the !! throws.
     */
    private fun row(a: SettingsActivity, action: SettingMenuAction): View =
        list(a).findViewHolderForAdapterPosition(a.settingsAdapter.items!!.indexOfFirst { it.action == action })!!.itemView

    /** Taps the row of [action] as the user does. */
    private fun tap(a: SettingsActivity, action: SettingMenuAction) = row(a, action).performClick()

    @Test
    fun eachRowOpensItsScreen() {
        val a = open()
        // linkedMapOf keeps insertion order, so the rows are tapped in the order written here.
        val screens = linkedMapOf(
            SettingMenuAction.CHANGE_PASSWORD to ChangePasswordActivity::class.java,
            SettingMenuAction.SETUP_PIN to PinSetupActivity::class.java,
            SettingMenuAction.UPDATE_PIN to UpdatePinActivity::class.java,
            SettingMenuAction.CHANGE_DEFAULT_SHOP_ID to RalreRioListActivity::class.java,
            SettingMenuAction.OTC_CASHOUT to WelriNoActivity::class.java,
            SettingMenuAction.STORE_ID_LIST to ZalmeToActivity::class.java,
            SettingMenuAction.DEFAULT_AMOUNT to DefaultAmountActivity::class.java,
            SettingMenuAction.DANA_KEYBOARD_ACTIVATION to DanaKeyboardActivationActivity::class.java,
            SettingMenuAction.USAGE_GUIDANCE to SolreTecActivity::class.java,
            SettingMenuAction.HELP_CENTER to HelpCenterSettingActivity::class.java,
        )
        // All the taps go to one activity. Each nextStartedActivity removes the intent it reads,
        // so the next tap's result is read on its own.
        for ((action, screen) in screens) {
            tap(a, action)
            val started = shadowOf(a).nextStartedActivity
            // action.name is the assertion message, naming the row whose screen was wrong.
            assertEquals(action.name, screen.name, started?.component?.className)
            // Help center is the only row also checked for the source extra it passes on.
            if (action == SettingMenuAction.HELP_CENTER) assertEquals("Setting Page", started.getStringExtra("HELP_CENTER_SOURCE"))
        }
    }

    /** The version row once the update check has answered [label] (the new-version label's visibility). */
    private fun versionRow(a: SettingsActivity, label: Int): View {
        // Each poll looks the row up again instead of holding one View, so a row re-bound after
        // the check answers is still the one read.
        AppServer.await { row(a, SettingMenuAction.APP_VERSION).findViewById<View>(R.id.tvNewVersion).visibility == label }
        return row(a, SettingMenuAction.APP_VERSION)
    }

    /** The device's flag store (what the flag service synced) holds a newer version. */
    private fun newerVersionSynced() {
        // commit writes synchronously, so the flag is stored before the activity reads it. The
        // config gives a latest version of 9.0.0 and a valid version of 1.0.0.
        AppServer.app().getSharedPreferences("split_flags", Context.MODE_PRIVATE).edit().putString("cashier_app_version", "on")
            .putString("cashier_app_version@config", """{"latest_major_version": 9, "latest_minor_version": 0, "latest_patch_version": 0, "valid_major_version": 1, "valid_minor_version": 0, "valid_patch_version": 0}""")
            .commit()
    }

    @Test
    fun versionRowShowsANewerVersionFromTheUpdateCheck() {
        newerVersionSynced()
        val a = open()
        val row = versionRow(a, View.VISIBLE)
        // The info text still shows this build's own version name while the new-version label is
        // visible.
        assertEquals(AppInfo.getVersionName(a), row.findViewById<TextView>(R.id.tvInfo).text.toString())
        assertEquals(UpdateAvailability.FLEXIBLE, a.updateAvailability)
    }

    @Test
    fun turnedScreenStillLoadsItsRows() {
        newerVersionSynced()
        // recreate destroys and rebuilds the activity after setup, as a turned screen does, and
        // the new instance must still get the version row's answer.
        versionRow(screen().recreate().get(), View.VISIBLE)
    }

    @Test
    fun versionRowWithoutUpdateOpensTheDeviceScreenAfterFiveQuickTaps() {
        val a = open()
        // With no flag written, the label settles at GONE. Waiting for that ensures the check has
        // answered before the taps start.
        versionRow(a, View.GONE)
        // The taps follow one another with no wait between them. The first four start nothing; the
        // fifth opens EasterEggActivity.
        repeat(4) { tap(a, SettingMenuAction.APP_VERSION) }
        assertNull(shadowOf(a).nextStartedActivity)
        tap(a, SettingMenuAction.APP_VERSION)
        assertEquals(EasterEggActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun logoutAsksThenEndsTheSessionAndReturnsToLogin() {
        val a = open()
        // A second TokenStore over the same context reads the token that the sign-in stored.
        val tokens = TokenStore(a, SecurityGuardFacade(a))
        assertTrue(tokens.getToken().isNotEmpty())
        a.findViewById<View>(R.id.btnLogout).performClick()
        // getLatestDialog returns the dialog shown last, here the logout confirmation. Its title
        // is checked against the string resource before OK is pressed.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(a.getString(R.string.logout_dialog_title), dialog.findViewById<TextView>(android.R.id.title).text.toString())
        dialog.findViewById<View>(R.id.btn_custom_ok).performClick()

        // The poll uses a safe call, since nothing may have started yet while the logout is still
        // in progress.
        AppServer.await { shadowOf(a).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertTrue(a.isFinishing)
        // After logout the token store reads back empty, and the shared login holder's latest
        // value is signed out.
        assertEquals("", tokens.getToken())
        assertFalse(AppServer.app().getComponent().getUserLoginHolder().loginSubject.value!!.isLoggedIn)
    }
}
