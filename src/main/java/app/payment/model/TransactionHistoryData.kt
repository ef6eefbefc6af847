/*
 * Describes one history entry; every field has a default, so an instance can be built with no
 * arguments.
 */
package app.payment.model

import java.util.Date

data class TransactionHistoryData(
    val amount: Amount2 = Amount2(),
    val createdDate: Date = Date(),
    val holdStatus: Boolean = false,
    val merchantOrderId: String? = "",
    val orderStatus: String = "",
    val orderTitle: String = "",
    val payMethod: String = "",
    val paymentDate: String = "",
    val subBizOrderType: String? = "",
    val transactionId: String = "",
    val transactionType: String = "",
    val nickname : String = "",
    val acquirerName : String = ""
)
