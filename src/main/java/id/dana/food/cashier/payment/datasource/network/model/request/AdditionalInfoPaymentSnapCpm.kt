/*
 * Extra payment info that defaults to the bar-code content type and to a newly built default
 * environment info.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class AdditionalInfoPaymentSnapCpm(
    val qrContentType: String = BAR_CODE_CONTENT_TYPE,
    val envInfo: PaymentEnvInfoRequest = PaymentEnvInfoRequest(),
) {
    companion object {
        const val BAR_CODE_CONTENT_TYPE = "BAR_CODE"
    }
}
