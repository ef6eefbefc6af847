/*
 * Holds one shop's name with its total amount and transaction count; no field has a default.
 */
package dashboard.model

data class Shop(
    val totalAmount: Int,
    val totalTransaction: Int,
    val shopName: String
)
