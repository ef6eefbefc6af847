/*
 * Holds one shop's counts and amounts at daily, R7D and R30D levels for a reportDate; amounts are
 * whole Int values defaulting to zero, and ids, names and the date default to empty strings.
 */
package app.merchant.report

data class ShopTransactionsData(
    val shopId: String = "",
    val countDaily: Int = 0,
    val countR7D: Int = 0,
    val merchantId: String = "",
    val shopName: String = "",
    val amountR30D: Int= 0,
    val countR30D: Int = 0,
    val reportDate: String = "",
    val amountDaily: Int= 0,
    val amountR7D: Int= 0
)
