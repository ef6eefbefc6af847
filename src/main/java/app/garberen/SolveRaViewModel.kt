package app.garberen

import contract.ConfigProvider
import app.help.HelpSearchUseCase
import app.solvera.SolveRaAction
import app.solvera.SolveRaState
import id.dana.food.cashier.help.datasource.model.SolveRaResult

class SolveRaViewModel(
    private val getSolveRa: HelpSearchUseCase,
    private val appSchedulers: ConfigProvider
) : SolveRaAction() {
    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }

    /**
     * Each call starts a new request; every result is wrapped in Success, and failures go to
     * subscribeTo's handling.
     */
    override fun retry() {
        subscribeTo(subscribeOnScheduler {
            getSolveRa.helpRepository.getSolveRa()
                .map { SolveRaState.Success(it as SolveRaResult) }
        }, null)
    }
}
