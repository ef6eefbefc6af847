/*
 * Opens the hidden device-info screen straight from an intent. It checks that its texts carry the
 * device's utdid and config details, that the copy button puts only the utdid on the clipboard and
 * shows the copied toast, and that dismiss finishes the screen.
 */
package id.dana.food.cashierapp.easteregg.presentation

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alipay.plus.android.config.sdk.a_2
import com.ta.utdid2.device.UTDevice
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.AppServer

/** The hidden device screen the settings' version row opens, in the started app. */
@RunWith(RobolectricTestRunner::class)
class EasterEggActivityTest {

    @Test
    fun showsTheDeviceIdsAndConfigAndCopiesThemToTheClipboard() {
        val intent = Intent(AppServer.app(), EasterEggActivity::class.java)
        val activity = Robolectric.buildActivity(EasterEggActivity::class.java, intent).setup().get()
        // The utdid comes from the same library the screen uses, so the expectations hold on any
        // device without fixing an id.
        val utdid = UTDevice.getUtdid(activity)

        assertEquals("local utdid: $utdid", activity.findViewById<TextView>(R.id.tvUtdid).text.toString())
        val amcs = activity.findViewById<TextView>(R.id.tvAmcsDescription).text.toString()
        // The text is passed as the assertion message, so a failed check prints what the screen
        // actually shows.
        assertTrue(amcs, amcs.startsWith("amcs utdid: $utdid\nreference-utdid: ") && amcs.contains("version: ${a_2.n.b}"))

        activity.findViewById<View>(R.id.btnCopyAmcsUtdid).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the utdid itself is copied, not the whole description around it.
        assertEquals(utdid, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.easter_egg_copied_toast_msg), ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.btnEggDismiss).performClick()
        // Dismiss finishes the activity directly.
        assertTrue(activity.isFinishing)
    }
}
