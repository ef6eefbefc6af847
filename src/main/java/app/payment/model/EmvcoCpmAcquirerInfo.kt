/*
 * Holds one reference number, which is an empty string when it is not given.
 */
package app.payment.model

data class EmvcoCpmAcquirerInfo(
    val retrievalReferenceNumber: String = "",
)
