/*
 * Carries a QR code and scene to decode, with default environment info.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class DecodeQrisRequest(
    val qrCode: String,
    val scene: String,
    val envInfo: PaymentEnvInfoRequest = PaymentEnvInfoRequest(),
)
