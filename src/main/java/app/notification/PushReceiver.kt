/*
 * Turns each incoming push broadcast into a system notification and then, depending on its silent
 * and redirectKey extras, an in-process broadcast for the open screens. The notification is always
 * posted first, and the local broadcast follows on the same thread.
 */
package app.notification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import id.dana.kasir.R

/**
 * The receiving end of the push service (Pushy delivers each push as a "pushy.me" broadcast whose
 * extras are the payload: title, message, silent, redirectKey, transactionId). A silent push goes
 * to the silent channel and is passed on in-app as "silentNotification" (the order screens reload);
 * any other push is shown on the order channel and opens the app when tapped, and a new order is
 * also passed on as NEW_ORDER_ACTION with its TRANSACTION_ID.
 */
class PushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra, or any value other than "true" in any letter case, counts as not
        // silent: "TRUE" is silent, while "1" is not.
        val silent = intent.getStringExtra("silent").toBoolean()
        val redirectKey = intent.getStringExtra("redirectKey")
        // When the package has no launch intent, an empty Intent is used instead of failing.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        // notificationId is the current time in milliseconds cut to an Int. Each push therefore
        // gets its own notification, unless two pushes arrive in the same millisecond; then the
        // later one replaces the earlier.
        val params = NotificationBuilderParams(
            context = context,
            pendingIntent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE),
            title = intent.getStringExtra("title").orEmpty(),
            description = intent.getStringExtra("message").orEmpty(),
            silent = silent,
            channel = context.getString(
                if (silent) R.string.silent_notification_channel_id else R.string.order_notification_channel_id
            ),
            notificationId = System.currentTimeMillis().toInt()
        )
        show(params)
        val broadcaster = LocalBroadcastManager.getInstance(context)
        // Silent takes precedence: a silent push with redirectKey NEW_ORDER sends only
        // silentNotification and never NEW_ORDER_ACTION.
        if (silent) {
            broadcaster.sendBroadcast(Intent("silentNotification").putExtra("redirectKey", redirectKey))
        } else if (redirectKey == "NEW_ORDER") {
            broadcaster.sendBroadcast(
                Intent("NEW_ORDER_ACTION").putExtra("TRANSACTION_ID", intent.getStringExtra("transactionId"))
            )
        }
    }

    private fun show(params: NotificationBuilderParams) {
        val notification = NotificationCompat.Builder(params.context, params.channel)
            .setSmallIcon(params.iconRes)
            .setContentTitle(params.title)
            .setContentText(params.description)
            .setContentIntent(params.pendingIntent)
            .setAutoCancel(true)
            .setSilent(params.silent)
            .build()
        NotificationManagerCompat.from(params.context).notify(params.notificationId, notification)
    }
}
