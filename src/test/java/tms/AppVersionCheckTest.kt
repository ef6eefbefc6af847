package tms

import android.os.Build
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import server.AppServer

/**
 * The app-version check against the terminal management service, through the graph's TMS source
 * as the home page's update flow runs it: a registered terminal (Android 6.0, where the app reads
 * the serial) gets this app's version with where to download it; an unregistered one gets none.
 */
@RunWith(RobolectricTestRunner::class)
class AppVersionCheckTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private val sdk = Build.VERSION.SDK_INT
    private val serial = Build.SERIAL

    @After
    fun restore() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", serial)
    }

    @Test
    fun registeredTerminalGetsItsAppVersion() {
        AppServer.signIn()
        val check = GetAppVersionTmsUseCase(AppServer.app().getComponent().helpRepositoryProvider.get())
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 23)

        ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", "SN-0001")
        val app = check().blockingFirst()
        assertEquals("1.0.0", app.version)
        assertEquals("kasir.apk", app.fileName)
        assertEquals("https://tms.merchant.example/files/kasir.apk", app.url)

        ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", "SN-UNKNOWN")
        assertTrue(check().toList().blockingGet().isEmpty())
    }
}
