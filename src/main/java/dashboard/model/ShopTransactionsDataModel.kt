/*
 * Per-shop transaction counts and amounts (daily, R7D, R30D) with shop and merchant ids; every
 * field defaults to empty or zero.
 */
package dashboard.model

data class ShopTransactionsDataModel(
    val shopId: String = "",
    val countDaily: Int = 0,
    val countR7D: Int = 0,
    val merchantId: String = "",
    val shopName: String = "",
    val amountR30D: Int = 0,
    val countR30D: Int = 0,
    val reportDate: String = "",
    val amountDaily: Int = 0,
    val amountR7D: Int = 0
)
