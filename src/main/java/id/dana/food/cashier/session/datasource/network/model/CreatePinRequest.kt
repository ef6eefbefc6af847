/*
 * Request body holding the single PIN to create.
 */
package id.dana.food.cashier.session.datasource.network.model

data class CreatePinRequest(
    val pin: String
)
