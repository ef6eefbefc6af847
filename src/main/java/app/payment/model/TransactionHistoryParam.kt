/*
 * Bundles a created-time range, page number and size, a shop list, and nullable status and
 * transaction type values.
 */
package app.payment.model

import java.util.ArrayList

data class TransactionHistoryParam(
    var createdTimeEnd: String,
    var createdTimeStart: String,
    var pageNum: Int,
    var pageSize: Int,
    var shops: ArrayList<ShopsParam>,
    var status: String?,
    var transactionType: String?
)
