/*
 * Bundles the order, environment and scanner sub-requests with the issuer, shop and auth code;
 * authCodeType defaults to the public AUTH_CODE_TYPE constant.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class ZenbeVexRequest(
    val order: PaymentOrderRequest,
    val envInfo: PaymentEnvInfoRequest,
    val scannerInfo: PaymentScannerInfoRequest,
    val cpmIssuer: String,
    val externalShopId: String,
    val authCode: String,
    val authCodeType: String = AUTH_CODE_TYPE
) {
    companion object {
        const val AUTH_CODE_TYPE = "BAR_CODE"
    }
}
