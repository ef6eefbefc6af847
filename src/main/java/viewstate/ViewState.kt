/*
 * A UI state is either Idle or Failed, carrying the throwable that caused the failure.
 */
package viewstate

sealed class ViewState {
    object Idle : ViewState()
    data class Failed(val cause: Throwable) : ViewState()
}
