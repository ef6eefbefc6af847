/*
 * Static mapper that wraps any binding error, unchanged, as the Failed binding state.
 */
package app.presentation2

import app.bindaccount.BindAccountState

/** Turns a failed account binding into the binding screen's failed state, keeping the cause. */
object BindErrorMapper {
    @JvmStatic
    fun mapBindErrorToViewState(error: Throwable): BindAccountState = BindAccountState.Failed(error)
}
