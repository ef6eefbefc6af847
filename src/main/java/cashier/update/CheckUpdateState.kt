/*
 * The closed set of states for the startup update check. It covers the lifecycle steps, a success
 * state carrying the UpdateAvailability result, and the session outcomes that follow once the
 * check is dismissed.
 */
package cashier.update

import id.dana.food.cashier.version.model.UpdateAvailability

sealed class CheckUpdateState {
    object Idle : CheckUpdateState()

    object Loading : CheckUpdateState()

    object Error : CheckUpdateState()

    object Unavailable : CheckUpdateState()

    /**
     * This is the only state that carries data; every other state is a singleton object.
     */
    data class SuccessCheckUpdateAvailability(
        val updateAvailability: UpdateAvailability,
    ) : CheckUpdateState()

    // What the session check after the update check leads to (StartupViewModel.dismiss).
    object TokenRefreshed : CheckUpdateState()

    object PinRequired : CheckUpdateState()

    object LoginRequired : CheckUpdateState()
}
