/*
 * Carries a single merchantTransId string as the only field of this parameter type.
 */
package app.payment.model

data class TransactionDetailParam(
    val merchantTransId: String
)
