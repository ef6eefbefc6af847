/*
 * Groups a paid order's transaction ids, amount, creation and paid times, and shop id.
 */
package app.payment.result

import app.payment.model.Amount2

data class ZenbeVex(
    val merchantTransId: String,
    val acquirementId: String,
    val orderAmount: Amount2,
    val createdTime: String,
    val paidTime: String,
    val shopId: String
)
