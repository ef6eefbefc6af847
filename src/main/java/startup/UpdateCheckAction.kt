/*
 * A one-line mapping that wraps an UpdateAvailability in a new SuccessCheckUpdateAvailability
 * state, callable from Java as a static method.
 */
package startup

import cashier.update.CheckUpdateState
import id.dana.food.cashier.version.model.UpdateAvailability

/** Wraps an update check's answer as the start-up screen's state, as StartupViewModel does. */
object UpdateCheckAction {
    @JvmStatic
    fun toAction(updateAvailability: UpdateAvailability): CheckUpdateState =
        CheckUpdateState.SuccessCheckUpdateAvailability(updateAvailability)
}
