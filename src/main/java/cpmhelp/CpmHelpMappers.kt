package cpmhelp

import app.solvera.SolveRaState
import id.dana.food.cashier.help.datasource.model.SolveRaResult

/** Turns the CPM help content (solve-ra result) into the help screen's state. */
object CpmHelpMappers {
    @JvmStatic
    fun fromResult(result: SolveRaResult): SolveRaState = SolveRaState.Success(result)
}
