/*
 * Plain immutable holder pairing a report date string with an amount and offset.
 */
package dashboard.model

class ShopReportDate(
    val date: String,
    val amount: Int,
    val offset: Int
)
