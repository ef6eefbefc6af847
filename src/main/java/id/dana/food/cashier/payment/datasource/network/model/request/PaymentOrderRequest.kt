/*
 * Pairs a required order amount with a title to describe one order.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class PaymentOrderRequest(
        val orderAmount: PaymentOrderAmountRequest,
        val orderTitle: String
)
