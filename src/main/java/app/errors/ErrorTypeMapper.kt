/*
 * Wraps any error as it is, without inspecting it.
 */
package app.errors

import app.home.presenter.HomeState

/** Turns an error into the home screen's failed state, keeping the cause. */
object ErrorTypeMapper {
    @JvmStatic
    fun toErrorType(error: Throwable): HomeState = HomeState.Failed(error)
}
