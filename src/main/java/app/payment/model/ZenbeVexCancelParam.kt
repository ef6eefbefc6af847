/*
 * Cancel request in which both ids are required, while cancelReason may be left out and then stays
 * null.
 */
package app.payment.model

data class ZenbeVexCancelParam(
    val merchantTransId: String,
    val acquirementId: String,
    val cancelReason: String? = null,
)
