package app.notification

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import id.dana.food.baseutil.notification.enum_.NotificationServiceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationRegistrarTest {

    @Test
    fun startCreatesTheOrderAndSilentChannelsAndThePushTokenStaysTheSame() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        NotificationRegistrar.NotificationRegistrarBuilder()
            .setContext(context)
            .setServiceType(NotificationServiceType.PUSHY)
            .start()

        val manager = context.getSystemService(NotificationManager::class.java)
        val order = manager.getNotificationChannel("order_notification")
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, order.importance)
        assertEquals(NotificationManager.IMPORTANCE_NONE, manager.getNotificationChannel("silent_notification").importance)

        val token = NotificationRegistrar.getRegistrationToken()
        assertTrue(token.isNotEmpty())
        assertEquals(token, NotificationRegistrar.getRegistrationToken())
        assertNotNull(order.description)
    }
}
