/*
 * Cash-in consult figures; unset fields default to zero amounts, zero monthly limit and a
 * 1-to-9999999 range.
 */
package app.payment.result

import java.math.BigDecimal

data class ConsultQrisCashIn(
    val customerMonthlyInLimit: Long? = 0L,
    val minAmount: BigDecimal = BigDecimal(1),
    val maxAmount: BigDecimal = BigDecimal(9999999),
    val amount: BigDecimal = BigDecimal(0),
    val feeAmount: BigDecimal = BigDecimal(0)
)
