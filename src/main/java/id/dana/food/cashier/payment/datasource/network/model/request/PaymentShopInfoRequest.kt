/*
 * Holds only the external shop identifier that PaymentLinkRequest carries as its shop info.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class PaymentShopInfoRequest(
        val externalShopId: String
)
