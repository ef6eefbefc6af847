/*
 * Success is a data class, so two states with equal help results compare equal.
 */
package app.solvera

import id.dana.food.cashier.help.datasource.model.CpmHelpResult

sealed class CpmHelpState {

    /**
     * Only state variant; no loading or error state exists here.
     */
    data class Success(val cpmHelpResult: CpmHelpResult) : CpmHelpState()

}
