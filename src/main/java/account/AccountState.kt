/*
 * Both mappers turn an error into the same Failed state and keep the throwable as its cause.
 */
package account

/** The account's state when loading it fails; both mappers wrap the cause. */
sealed class AccountState {
    data class Failed(val cause: Throwable) : AccountState()

    object FailureMapper {
        @JvmStatic
        fun map(cause: Throwable): AccountState = Failed(cause)
    }

    object ErrorMapper {
        @JvmStatic
        fun map(cause: Throwable): AccountState = Failed(cause)
    }
}
