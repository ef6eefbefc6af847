/*
 * Sends the broadcast that the manifest's receiver listens for, limited to the app's own package,
 * then reads back what the shadow NotificationManager recorded. The test expects exactly one
 * notification, carrying the broadcast's title. It must sit on a channel of default importance,
 * and its content intent must target SplashActivity.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import id.dana.food.cashierapp.splash.presentation.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/**
 * A pushed message, delivered as the push service's broadcast to the manifest's receiver, shows a
 * notification on the order channel the Application set up; tapping it opens the app.
 */
@RunWith(RobolectricTestRunner::class)
class PushReceiverTest {

    @Test
    fun pushedMessageShowsANotificationThatOpensTheApp() {
        val app = AppServer.app()
        app.sendBroadcast(Intent("pushy.me").setPackage(app.packageName)
            .putExtra("title", "Pesanan baru").putExtra("message", "Rp25.000 dari Meja 4"))
        // Under Robolectric the broadcast is handled on the main looper, so the looper must be
        // idled before the checks or the notification list is still empty.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications
        assertEquals(1, shown.size)
        assertEquals("Pesanan baru", shown[0].extras.getString(Notification.EXTRA_TITLE))
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel(shown[0].channelId).importance)
        assertEquals(SplashActivity::class.java.name, shadowOf(shown[0].contentIntent).savedIntent.component?.className)
    }
}
