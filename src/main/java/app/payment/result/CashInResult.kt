/*
 * Result of a cash-in call: response code, references and optional scenario.
 */
package app.payment.result

data class CashInResult(
    val responseCode: String,
    val referenceNo: String,
    val partnerReferenceNo: String,
    val externalId: String,
    val scenario: String?,
)
