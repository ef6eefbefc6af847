/*
 * Closed set of clear-binding states: idle, loading, failed, or success carrying whether it was an
 * unbinding.
 */
package app.onboarding

sealed class ClearBindingState {
    object ClearBindingIdle : ClearBindingState()
    object ClearBindingLoading : ClearBindingState()
    object ClearBindingFailed : ClearBindingState()
    data class ClearBindingSuccess(val unbinding: Boolean): ClearBindingState()
}
