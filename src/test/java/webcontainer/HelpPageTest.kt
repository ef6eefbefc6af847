/*
 * Follows the help button on a transaction's detail screen into the H5Activity web container and
 * checks the URL its WebView loads. AppServer is started once for the class and stopped after it.
 * The details helper from the transactionhistory package gives the detail screen for the Nasi
 * goreng transaction. The started intent is then fed into a freshly built H5Activity, so the
 * container sets itself up from that intent as it would when launched.
 */
package webcontainer

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.alipay.mobile.nebulacore.ui.H5Activity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import transactionhistory.details

/** A help page the app opens in its web-app container, shown in the container screen's WebView. */
@RunWith(RobolectricTestRunner::class)
class HelpPageTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun getHelpOnATransactionShowsTheConfigHelpPageInTheContainer() {
        val (screen, _) = details("Nasi goreng")
        screen.findViewById<View>(R.id.btnTransactionDetailGetHelp).performClick()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(H5Activity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(H5Activity::class.java, intent).setup().get()
        // The WebView is expected as the first child of the content frame; if the container
        // wrapped it in another layout, this cast would throw.
        val web = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // the help address of the app's config (its bundled default, assets/json/amcs-common-default.json "help_url")
        assertEquals("https://help.merchant.example/kasir", shadowOf(web).lastLoadedUrl)
    }
}
