/*
 * Identifies one shop by its id; idType defaults to "EXTERNAL_ID" unless given.
 */
package id.dana.food.cashier.transaction.datasource.network.model.request

data class ShopsRequest(
    val idType: String = "EXTERNAL_ID",
    val shopId: String,
)
