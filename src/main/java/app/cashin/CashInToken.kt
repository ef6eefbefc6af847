/*
 * Holds a cash-in token string together with its expiry date string.
 */
package app.cashin

data class CashInToken(
    val token: String,
    val expiryDate: String
)
