/*
 * Data class grouping three original reference identifiers, with generated equality, hashing and
 * copy.
 */
package app.payment.param

data class QrisCashInStatusParam(
    val originalPartnerReferenceNo: String,
    val originalReferenceNo: String,
    val originalExternalId: String
)
