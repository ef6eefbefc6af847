/*
 * Wraps a bind request's returned login URL, unchanged, as the binding screen's success state.
 */
package app.links

import app.bindaccount.BindAccountState

/** Turns the login link a bind request returned into the binding screen's success state. */
object LinkMapper {
    @JvmStatic
    fun toResult(loginUrl: String): BindAccountState = BindAccountState.SuccessBindAccount(loginUrl)
}
