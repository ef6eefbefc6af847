/*
 * fromError wraps the cause unchanged; @JvmStatic lets Java call CashierHomeMappers.fromError
 * without INSTANCE.
 */
package cashierhome

/** The cashier home's load failure, keeping its cause. */
data class CashierHomeError(val cause: Throwable)

/** Turns a cashier home load failure into its error state. */
object CashierHomeMappers {
    @JvmStatic
    fun fromError(cause: Throwable): CashierHomeError = CashierHomeError(cause)
}
