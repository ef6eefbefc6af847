/*
 * Holds the values needed to build one notification, with the icon defaulting to the app's blue
 * transparent icon.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import id.dana.kasir.R

data class NotificationBuilderParams(
    val context: Context,
    val pendingIntent: PendingIntent,
    val title: String,
    val description: String,
    val silent: Boolean,
    val channel: String,
    val iconRes: Int = R.drawable.ic_danakasir_blue_transparent_icon,
    val notificationId: Int
)
