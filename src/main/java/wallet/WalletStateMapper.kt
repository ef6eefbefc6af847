/*
 * Turns a wallet load error into the Failed state.
 */
package wallet

/** The wallet's state when loading it fails. */
sealed class WalletState {
    data class Failed(val cause: Throwable) : WalletState()
}

object WalletStateMapper {
    object LoadError {
        @JvmStatic
        fun map(cause: Throwable): WalletState = WalletState.Failed(cause)
    }
}
