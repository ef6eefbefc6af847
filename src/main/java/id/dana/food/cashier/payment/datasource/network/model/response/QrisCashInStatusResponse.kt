/*
 * Immutable value holding a QRIS cash-in status reply: the original references plus the latest
 * transaction status and its description.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal

data class QrisCashInStatusResponse(
    val responseCode: String,
    val responseMessage: String,
    val originalPartnerReferenceNo: String? = null,
    val originalReferenceNo: String? = null,
    val originalExternalId: String,
    val serviceCode: String,
    val amount: MoneyBigDecimal,
    val latestTransactionStatus: String,
    val transactionStatusDesc: String
)
