/*
 * Opens the help-centre screen as the settings row does and checks that each contact channel
 * builds its intent from the config. The call button dials once the phone permission is granted,
 * the chat link opens a view intent for the chat number, and the e-mail link shows a chooser
 * addressed to the config's address. Each channel's handler is registered in the shadow package
 * manager just before its tap. Robolectric hands started intents back most recent first, so the
 * reads must be drained in step with the taps.
 */
package id.dana.food.cashierapp.helpcenter.presentation

import android.Manifest.permission.CALL_PHONE
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permission.PermissionManager
import server.AppServer

/** The help centre as the settings row opens it, in the started app, with the contacts of its config. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterSettingActivityTest {

    /**
     * Fires the text's only clickable span, as a tap on the link would; single() fails if the text
     * has no span or several.
     */
    private fun TextView.tapLink() = (text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(this) }

    @Test
    fun chatPhoneAndMailIntentsComeFromTheConfig() {
        val intent = Intent(AppServer.app(), HelpCenterSettingActivity::class.java).putExtra("HELP_CENTER_SOURCE", "Setting Page")
        val activity = Robolectric.buildActivity(HelpCenterSettingActivity::class.java, intent).setup().get()
        // The footer's text comes from the config, so waiting for it to show keeps the taps from
        // running before the contacts are filled.
        AppServer.await { activity.findViewById<TextView>(R.id.tvHelpCenterFooter).visibility == View.VISIBLE }
        assertEquals("Layanan Minggu-Senin, pukul 09.00 - 22.00", activity.findViewById<TextView>(R.id.tvHelpCenterFooter).text.toString())

        // phone: the call-centre button asks for the phone permission; once granted the dialler opens on the config's number
        activity.findViewById<View>(R.id.btnCallCenter).performClick()
        // Granting the permission by hand lets the pending call go on and start the dial intent.
        activity.onRequestPermissionsResult(PermissionManager.requestCode, arrayOf(CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals(Uri.parse("tel:+620000000001"), call.data)
        // The permission request was started before the dial intent, so it is read second;
        // draining it here leaves the next read for the chat intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)

        // chat: the WhatsApp link opens a chat with the config's number (WhatsApp installed)
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // With the chat app installed, the link opens a view intent on its send endpoint, carrying
        // the config's number as the phone parameter.
        activity.findViewById<TextView>(R.id.tvHelpCenterWhatsApp).tapLink()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=+620000000002"), chat.data)

        // mail: the e-mail link offers the mail apps, addressed to the config's address
        val mailApp = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "mail.app" })
        // The component must exist as an activity before an intent filter can be attached to it.
        shadowOf(activity.packageManager).addActivityIfNotPresent(mailApp)
        // A SENDTO filter with the default category and the mailto scheme makes this activity
        // resolve for mail intents.
        shadowOf(activity.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        activity.findViewById<TextView>(R.id.tvHelpCenterEmail).tapLink()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // The chooser wraps the real intent in EXTRA_INTENT, and the scheme-specific part of its
        // mailto URI is the bare address.
        assertEquals("merchant.services@support.example", mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.schemeSpecificPart)
    }
}
