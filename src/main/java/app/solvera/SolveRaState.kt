package app.solvera

import id.dana.food.cashier.help.datasource.model.SolveRaResult

sealed class SolveRaState {

    /**
     * Only state variant; no loading or error state exists here.
     */
    data class Success(val solveRaResult: SolveRaResult) : SolveRaState()

}
