/*
 * Reply to a password update, carrying one integer tableId field.
 */
package id.dana.food.cashier.user.datasource.network.model

data class UpdatePasswordResult(
    val tableId: Int
)
