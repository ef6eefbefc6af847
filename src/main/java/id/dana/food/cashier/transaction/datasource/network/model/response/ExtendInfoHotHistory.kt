/*
 * Holds an optional acquirer name, which stays null unless one is supplied.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class ExtendInfoHotHistory(
    val acquirerName: String? = null
)
