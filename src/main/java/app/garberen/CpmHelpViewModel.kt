/*
 * Presenter that fetches the CPM help content from the repository held by the search use case and
 * publishes it as state, using the schedulers passed in.
 */
package app.garberen

import contract.ConfigProvider
import app.help.HelpSearchUseCase
import app.solvera.CpmHelpAction
import app.solvera.CpmHelpState
import id.dana.food.cashier.help.datasource.model.CpmHelpResult

class CpmHelpViewModel(
    private val getCpmHelp: HelpSearchUseCase,
    private val appSchedulers: ConfigProvider
) : CpmHelpAction() {
    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }

    /**
     * Each call starts a new request; every result is wrapped in Success, and failures go to
     * subscribeTo's handling.
     */
    override fun retry() {
        subscribeTo(subscribeOnScheduler {
            // The result is cast without a check; a value of another type fails the stream with
            // ClassCastException, which reaches subscribeTo like any other error.
            getCpmHelp.helpRepository.getCpmHelp()
                .map { CpmHelpState.Success(it as CpmHelpResult) }
        }, null)
    }
}
