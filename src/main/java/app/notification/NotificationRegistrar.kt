/*
 * Keeps process-wide push notification state for either Pushy or Firebase Cloud Messaging and
 * creates the app's notification channels. The nested builder's start must run first: it stores
 * the context and service type in this object, creates the order and silent channels and, for
 * Pushy, starts its listener. Until then the lateinit fields are unset, so setNotificationsEnabled
 * or getRegistrationToken would throw UninitializedPropertyAccessException.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import id.dana.food.baseutil.notification.enum_.NotificationServiceType
import id.dana.kasir.R
import io.reactivex.Single
import me.pushy.sdk.Pushy

object NotificationRegistrar {

    private lateinit var context: Context
    lateinit var serviceType: NotificationServiceType

    fun setNotificationsEnabled(enable: Boolean) {
        when (serviceType) {
            NotificationServiceType.PUSHY -> {
                Pushy.toggleNotifications(enable, context)
            }
            NotificationServiceType.FIREBASE -> {
                if (enable) {
                    FirebaseMessaging.getInstance()
                        .setAutoInitEnabled(true)
                } else {
                    // Disabling also deletes the current Firebase token. That call is started on a
                    // separate thread, and its result is not awaited.
                    FirebaseMessaging.getInstance()
                        .setAutoInitEnabled(false)
                    Thread {
                        FirebaseMessaging.getInstance()
                            .deleteToken()
                    }.start()
                }
            }
        }
    }

    fun getRegistrationToken(): String {
        return when (serviceType) {
            NotificationServiceType.PUSHY -> {
                // Reuses the stored Pushy credentials when the device is already registered;
                // otherwise it registers the device and returns the new token.
                if (Pushy.isRegistered(context)) {
                    Pushy.getDeviceCredentials(context).token
                } else {
                    Pushy.register(context)
                }
            }
            // Blocks until Firebase delivers a token; any failure yields an empty token.
            NotificationServiceType.FIREBASE -> Single.create<String> { emitter ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        emitter.onSuccess(task.result)
                    } else {
                        emitter.onError(task.exception ?: Throwable())
                    }
                }
            }
                .onErrorReturnItem("")
                .blockingGet()
        }
    }

    private fun createOrderChannel(context: Context) {
        // Channels exist only from Android O onward, so on older versions this does nothing. The
        // order channel uses default importance, which lets its notifications make sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                context.getString(R.string.order_notification_channel_id),
                context.getString(R.string.order_notification_channel_description),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description =
                context.getString(R.string.order_notification_channel_description)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createSilentChannel(context: Context) {
        // The silent channel uses IMPORTANCE_NONE, so notifications posted to it are not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                context.getString(R.string.silent_notification_channel_id),
                context.getString(R.string.silent_notification_channel_description),
                NotificationManager.IMPORTANCE_NONE
            )
            channel.description =
                context.getString(R.string.silent_notification_channel_description)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Collects the context and service type until start copies them into NotificationRegistrar.
     */
    class NotificationRegistrarBuilder {

        private lateinit var context: Context
        private lateinit var serviceType: NotificationServiceType

        fun setContext(context: Context) = apply { this.context = context }

        fun setServiceType(serviceType: NotificationServiceType) = apply {
            this.serviceType = serviceType
        }

        /**
         * Both setters must be called first, or reading their unset lateinit fields throws.
         * Calling start again replaces the stored values and creates the channels again under the
         * same ids.
         */
        fun start() {
            NotificationRegistrar.serviceType = serviceType
            NotificationRegistrar.context = context
            createOrderChannel(context = context)
            createSilentChannel(context = context)
            if (NotificationRegistrar.serviceType == NotificationServiceType.PUSHY) {
                Pushy.listen(context)
            }
        }
    }
}
