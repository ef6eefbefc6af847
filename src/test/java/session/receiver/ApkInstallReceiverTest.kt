package session.receiver

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The downloaded update is handed to the installer when its own download completes (Android 7.0
 * and below), once: another download's broadcast is ignored and the receiver then unregisters.
 */
@RunWith(RobolectricTestRunner::class)
class ApkInstallReceiverTest {
    private val sdk = Build.VERSION.SDK_INT

    @After
    fun restore() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    @Test
    fun completedDownloadStartsTheInstallOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The home screen registers it while the update downloads; Android hands a registered
        // receiver the context that registered it.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val receiver = ApkInstallReceiver("kasir.apk", 42L)
        screen.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 23)

        receiver.onReceive(screen, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L))
        assertNull(shadowOf(screen).nextStartedActivity)

        receiver.onReceive(screen, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L))
        val install = shadowOf(screen).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.data!!.path!!.endsWith("/kasir.apk"))
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is ApkInstallReceiver })
    }
}
