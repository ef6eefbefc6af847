/*
 * Maps the completion of storing the binding data to the idle clear-binding state.
 */
package account

import app.onboarding.ClearBindingState

/** Mappings of the bound-account screen's streams. */
object BindedAccountPresenter {
    /**
     * The Unit input carries no data, so every stored signal yields the same idle state.
     */
    object FetchBindedAccountSupplier {
        /** The binding data was stored: the screen goes back to idle (as app.auth2.BindedAccountPresenter does after a clear). */
        @JvmStatic
        fun mapStoredToViewState(done: Unit): ClearBindingState = ClearBindingState.ClearBindingIdle
    }
}
