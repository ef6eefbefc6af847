/*
 * Describes a scanning device by its required id and IP, with version defaulting to "1.0" and
 * model to "Scanner".
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class PaymentScannerInfoRequest(
    val deviceId: String,
    val deviceIp: String,
    val deviceVersion: String = "1.0",
    val deviceModel: String = SCANNER,
) {

    companion object {
        private const val SCANNER = "Scanner"
    }
}
