/*
 * Immutable value holding a QRIS cash-in reply, with generated equality and copy.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal

data class QrisCashInResponse(
    val responseCode: String,
    val responseMessage: String,
    val referenceNo: String? = null,
    val partnerReferenceNo: String,
    val customerNumber: String? = null,
    val amount: MoneyBigDecimal,
    val externalId: String
)
