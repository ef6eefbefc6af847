/*
 * One merchant's report row for a date, giving amount, count and basket size daily, over R7D and
 * over R30D. Every field defaults to zero or empty, so a no-argument instance can be built.
 */
package app.merchant.report

data class MerchantTransactionsData(
    val merchantId: String = "",
    val merchantName: String = "",
    val reportDate: String = "",
    val totalAmountDaily: Int = 0,
    val totalCountDaily: Int = 0,
    val basketSizeDaily: Int = 0,
    val totalAmountR7D: Int = 0,
    val totalCountR7D: Int = 0,
    val basketSizeR7D: Int = 0,
    val totalAmountR30D: Int = 0,
    val totalCountR30D: Int = 0,
    val basketSizeR30D: Int = 0
)
