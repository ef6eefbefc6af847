/*
 * Notification value holder. Every field has a default, and only action may be null.
 */
package id.dana.food.baseutil.notification.model

data class NotificationModel(
    val title: String = "",
    val action: String? = "",
    val content: String = "",
    val params: NotificationParamsModel = NotificationParamsModel(),
)
