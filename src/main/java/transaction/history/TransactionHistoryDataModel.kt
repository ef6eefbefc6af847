/*
 * Carries one transaction history entry: its amount, dates, hold and order status, payment method
 * and party names. Each field has a default, so any of them can be left out.
 */
package transaction.history

import java.util.Date

/**
 * createdDate defaults to the moment the object is built, not to any stored time, and type
 * defaults to 1.
 */
data class TransactionHistoryDataModel(
    val transactionHistoryDataAmountModel: TransactionHistoryDataAmountModel = TransactionHistoryDataAmountModel(),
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
    val nickname: String = "",
    val acquirerName: String = "",
    val dailyTransactionAmount: Long = 0,
    val type: Int = 1,
)
