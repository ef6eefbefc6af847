/*
 * Holds a cash-in consult result: optional customer details and fee type, plus a required amount,
 * fee and allowed range, all as MoneyBigDecimal.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal

/**
 * customerMonthlyInLimit is nullable but has no default, so every caller must pass it explicitly,
 * even as null.
 */
data class ConsultQrisCashInResponse(
    val customerNumber: String? = null,
    val customerName: String? = null,
    val customerMonthlyInLimit: Long?,
    val feeType: String? = null,
    /** Transaction range */
    val minAmount: MoneyBigDecimal,
    /** Transaction range */
    val maxAmount: MoneyBigDecimal,
    val amount: MoneyBigDecimal,
    val feeAmount: MoneyBigDecimal,
)
