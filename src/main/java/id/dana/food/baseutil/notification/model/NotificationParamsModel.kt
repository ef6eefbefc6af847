/*
 * Optional notification parameters. Every field is nullable, and only internalShopIds defaults to
 * null.
 */
package id.dana.food.baseutil.notification.model

data class NotificationParamsModel(
    val silent: Boolean? = false,
    val iconUrl: String? = "",
    val redirectUrl: String? = "",
    val redirectType: String? = "",
    val internalShopIds: List<String>? = null,
)
