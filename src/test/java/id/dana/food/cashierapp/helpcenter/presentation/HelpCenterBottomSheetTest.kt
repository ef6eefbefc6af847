/*
 * Starts at the sign-in screen, taps its help link and waits for the help-centre bottom sheet to
 * attach. It then follows the sheet's call-centre link through a granted phone permission to a
 * dial intent, and closes the sheet. Both the sheet and its call-centre text arrive after the
 * click, so each is awaited before use.
 */
package id.dana.food.cashierapp.helpcenter.presentation

import android.Manifest.permission.CALL_PHONE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.helpcenter2.HelpCenterBottomSheetFragment
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permission.PermissionManager
import server.AppServer

/** The help-centre sheet the sign-in screen's help link opens, in the started app. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterBottomSheetTest {

    @Test
    fun helpLinkOpensTheSheetWhoseCallCentreLinkDialsTheConfigNumber() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(AppServer.app(), LoginActivity::class.java)).setup().get()
        login.findViewById<View>(R.id.tvHelpCenter).performClick()
        AppServer.await { login.supportFragmentManager.fragments.any { it is HelpCenterBottomSheetFragment } }
        val sheet = login.supportFragmentManager.fragments.first { it is HelpCenterBottomSheetFragment } as HelpCenterBottomSheetFragment
        val callCentre = sheet.findCachedViewById(R.id.tvHelpCenterCallCenter) as TextView
        // The call-centre text is filled in after the sheet appears; tapping its span before then
        // would find no link.
        AppServer.await { callCentre.text.isNotEmpty() }

        (callCentre.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(callCentre) }
        // The permission result is delivered by hand with the manager's request code, as the
        // system would after the user allows the call; the dial intent is checked only after this.
        sheet.onRequestPermissionsResult(PermissionManager.requestCode, arrayOf(CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        // The number comes from the help-centre config, not from the layout.
        assertEquals(Uri.parse("tel:+620000000001"), call.data)

        sheet.findCachedViewById(R.id.btnCloseCallCenterDialog)!!.performClick()
        // Dismissal is applied on a later pass of the main looper, so the test waits until no such
        // fragment remains.
        AppServer.await { login.supportFragmentManager.fragments.none { it is HelpCenterBottomSheetFragment } }
    }
}
