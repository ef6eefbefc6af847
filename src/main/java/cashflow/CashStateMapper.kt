/*
 * The nested LoadError object with @JvmStatic lets Java call CashStateMapper.LoadError.map(cause);
 * Failed keeps the cause unchanged.
 */
package cashflow

/** The cash flow screen's state when its load fails. */
sealed class CashState {
    data class Failed(val cause: Throwable) : CashState()
}

object CashStateMapper {
    object LoadError {
        /** A failed load becomes the failed state with its cause. */
        @JvmStatic
        fun map(cause: Throwable): CashState = CashState.Failed(cause)
    }
}
