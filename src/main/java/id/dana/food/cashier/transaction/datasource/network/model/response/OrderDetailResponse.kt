/*
 * Wraps a nullable payment response that has no default, so constructor calls must pass it.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class OrderDetailResponse(
    val payment: PaymentResponse?
)
