/*
 * Order input in which neither amount nor shopName has a default, so callers must supply both.
 */
package app.payment.model

data class OrderParam(
    val amount: Int,
    val shopName: String,
)
