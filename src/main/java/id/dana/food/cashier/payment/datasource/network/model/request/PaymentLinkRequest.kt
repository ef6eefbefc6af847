/*
 * Bundles environment, order and shop details into one payment request; the notification token is
 * optional and defaults to null.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class PaymentLinkRequest(
        val envInfo: PaymentEnvInfoRequest,
        val order: PaymentOrderRequest,
        val shopInfo: PaymentShopInfoRequest,
        val deviceNotificationToken: String? = null
)
