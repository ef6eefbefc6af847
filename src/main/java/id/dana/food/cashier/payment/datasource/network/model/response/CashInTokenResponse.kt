/*
 * Pairs a cash-in token with its expiry date, both required strings.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

data class CashInTokenResponse(val token: String, val expiryDate: String)
