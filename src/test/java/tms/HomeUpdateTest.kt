/*
 * Drives the home page's update path on a faked terminal. Before signing in, the test sets the
 * manufacturer, serial and SDK level, and writes a newer version into the flag store. It then
 * opens HomePageActivity, accepts the update dialog, checks the DownloadManager request, and feeds
 * completion broadcasts to the ApkInstallReceiver the app registered. SDK_INT and SERIAL are
 * static fields rewritten through reflection, so they are saved when the test instance is made and
 * put back after each test.
 */
package tms

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Build
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import server.AppServer
import session.receiver.ApkInstallReceiver

/**
 * The home page's update on a registered terminal (an Ingenico on Android 6.0, where the app reads
 * the serial): the flag store holds a newer version, the home page offers it, and on "install" it
 * gets the terminal's app version from the TMS, downloads the file the TMS names and, once that
 * download completes (not another's), hands it to the installer once.
 */
@RunWith(RobolectricTestRunner::class)
class HomeUpdateTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    /**
     * These are read when the instance is created, before the test changes them.
     */
    private val sdk = Build.VERSION.SDK_INT
    private val serial = Build.SERIAL

    @After
    fun restore() {
        // @After runs whether the test passed or failed, so the static fields are always put back.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", serial)
    }

    @Test
    fun registeredTerminalDownloadsAndInstallsTheNewerVersion() {
        ShadowBuild.setManufacturer("Ingenico")
        ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", "SN-0001")
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 23)
        // commit writes synchronously, so the newer version is stored before the home page starts
        // and reads it.
        AppServer.app().getSharedPreferences("split_flags", Context.MODE_PRIVATE).edit().putString("cashier_app_version", "on")
            .putString("cashier_app_version@config", """{"latest_major_version": 9, "latest_minor_version": 0, "latest_patch_version": 0, "valid_major_version": 1, "valid_minor_version": 0, "valid_patch_version": 0}""")
            .commit()
        AppServer.signIn()
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()

        // the update dialog (on a first start the home page's walkthrough sheet shows too)
        val update = { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<android.widget.TextView>(android.R.id.title)?.text == home.getString(R.string.update_title) } }
        // lastOrNull picks the most recent dialog with the update title, skipping any other sheet
        // or dialog shown.
        AppServer.await { update() != null }
        update()!!.findViewById<android.view.View>(R.id.btn_custom_ok).performClick()

        // Robolectric's DownloadManager shadow records requests instead of downloading them.
        val downloads = shadowOf(home.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        AppServer.await { downloads.requestCount == 1 }
        // single() asserts that exactly one ApkInstallReceiver is registered.
        val receiver = shadowOf(AppServer.app()).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<ApkInstallReceiver>().single()
        // The request is looked up by the receiver's own downloadId, which ties the receiver to
        // this download.
        assertEquals("https://tms.merchant.example/files/kasir.apk", shadowOf(downloads.getRequest(receiver.downloadId)).uri.toString())

        // Android hands a registered receiver the context that registered it (the home page);
        // another download's completion is ignored, its own starts the install once
        shadowOf(home).clearNextStartedActivities() // the location permission request the terminal's home page made
        // downloadId + 1 is any id other than the receiver's own.
        receiver.onReceive(home, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, receiver.downloadId + 1))
        assertNull(shadowOf(home).nextStartedActivity)
        receiver.onReceive(home, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, receiver.downloadId))
        val install = shadowOf(home).nextStartedActivity
        // The install intent carries the package-archive MIME type and a file path ending in the
        // name the file service gave.
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.data!!.path!!.endsWith("/kasir.apk"))
        // After starting the install, the receiver is no longer registered.
        assertTrue(shadowOf(AppServer.app()).registeredReceivers.none { it.broadcastReceiver is ApkInstallReceiver })
    }
}
