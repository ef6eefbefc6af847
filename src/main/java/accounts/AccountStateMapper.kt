package accounts

/** An account feature flag's state as read. */
data class AccountFlagState(val enabled: Boolean)

object AccountStateMapper {
    object Flag {
        @JvmStatic
        fun map(enabled: Boolean): AccountFlagState = AccountFlagState(enabled)
    }
}
