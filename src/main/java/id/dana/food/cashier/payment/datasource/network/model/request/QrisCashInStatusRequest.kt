/*
 * Refers to an earlier transaction by its three original ids; serviceCode takes a default when
 * omitted.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class QrisCashInStatusRequest(
    val originalPartnerReferenceNo: String,
    val originalReferenceNo: String,
    val originalExternalId: String,
    val serviceCode: String = "00"
)
