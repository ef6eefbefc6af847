/*
 * Maps every login error, whatever its type or message, to the single ShopEventState.Error,
 * discarding the throwable.
 */
package login

import shop.event.ShopEventState

/** Mappings of the login streams. */
object LoginCredentialsPresenter {
    object LoginCredentialsLambda {
        /** A failed login becomes the login Error state (as app.login2.LoginPresenter maps it). */
        @JvmStatic
        fun toErrorState(error: Throwable): ShopEventState = ShopEventState.Error
    }
}
