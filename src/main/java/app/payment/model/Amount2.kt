/*
 * Holds a money amount, with currency "IDR" and value "0" when unset.
 */
package app.payment.model

data class Amount(
    val currency: String = "IDR",
    val value: String = "0"
)
