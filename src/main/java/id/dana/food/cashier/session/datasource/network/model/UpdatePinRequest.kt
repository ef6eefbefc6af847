/*
 * Request that pairs the current PIN with the new PIN to set.
 */
package id.dana.food.cashier.session.datasource.network.model

data class UpdatePinRequest(
    val oldPin: String,
    val newPin: String
)
