/*
 * Carries a generated QRIS code and its merchant transaction id, both non-null.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

data class GenerateQrisResult(
    val qrisCode: String,
    val merchantTransId: String
)
