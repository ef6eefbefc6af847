/*
 * Holds one merchant's transaction report for a report date, giving total amount, count and basket
 * size over daily, R7D and R30D windows; every field defaults to zero or empty, so partial data
 * still builds.
 */
package dashboard.model

data class MerchantTransactionsDataModel(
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
