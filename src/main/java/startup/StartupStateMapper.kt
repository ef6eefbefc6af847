/*
 * A stateless mapping whose result depends only on the boolean passed in. @JvmStatic lets Java
 * call it as a static method.
 */
package startup

import cashier.update.CheckUpdateState

/** After start-up, a user with PIN login enabled is sent to the PIN screen, any other to the login screen. */
object StartupStateMapper {
    @JvmStatic
    fun map(pinEnabled: Boolean): CheckUpdateState =
        if (pinEnabled) CheckUpdateState.PinRequired else CheckUpdateState.LoginRequired
}
