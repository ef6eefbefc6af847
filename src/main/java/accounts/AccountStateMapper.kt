/*
 * Turns a loaded account flag or its load failure into one state type that a subscriber can switch
 * over.
 */
package accounts

/** An account feature flag's state as read, or the failure to load the account. */
sealed class AccountFlagState {
    data class Loaded(val enabled: Boolean) : AccountFlagState()
    data class Failed(val cause: Throwable) : AccountFlagState()
}

/**
 * Flag and LoadError are the two mapper entry points, one for each stream outcome.
 */
object AccountStateMapper {
    object Flag {
        @JvmStatic
        fun map(enabled: Boolean): AccountFlagState = AccountFlagState.Loaded(enabled)
    }

    object LoadError {
        @JvmStatic
        fun map(cause: Throwable): AccountFlagState = AccountFlagState.Failed(cause)
    }
}
