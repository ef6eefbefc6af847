/*
 * Wraps a loaded CPM help result, unchanged, in CpmHelpState.Success as a static that Java callers
 * can use.
 */
package cpmhelp

import app.solvera.CpmHelpState
import id.dana.food.cashier.help.datasource.model.CpmHelpResult

/** Turns the CPM help content (solve-ra result) into the help screen's state. */
object CpmHelpMappers {
    @JvmStatic
    fun fromResult(result: CpmHelpResult): CpmHelpState = CpmHelpState.Success(result)
}
