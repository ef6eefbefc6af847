package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import id.dana.food.baseutil.notification.enum_.NotificationServiceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A pushed message, delivered as the push service's broadcast, shows a notification on the order channel. */
@RunWith(RobolectricTestRunner::class)
class PushReceiverTest {

    @Test
    fun pushedMessageShowsANotification() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        NotificationRegistrar.NotificationRegistrarBuilder().setContext(context)
            .setServiceType(NotificationServiceType.PUSHY).start()

        context.sendBroadcast(Intent("pushy.me").setPackage(context.packageName)
            .putExtra("title", "Pesanan baru").putExtra("message", "Rp25.000 dari Meja 4"))
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, shown.size)
        assertEquals("Pesanan baru", shown[0].extras.getString(Notification.EXTRA_TITLE))
        assertEquals("order_notification", shown[0].channelId)
    }
}
