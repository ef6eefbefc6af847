/*
 * A view model that loads the SolreTec config through the interactor and maps the result to view
 * states. The work runs on the schedulers taken from the supplied ConfigProvider.
 */
package usage.guidance2

import app.guidance.SolreTecLoader
import app.guidance.SolreTecResult as ViewState
import contract.ConfigProvider
import usage.guidance.SolreTecInteractor

class SolreTecViewModel(
    private val appSchedulers: ConfigProvider,
    private val getSolreTecConfig: SolreTecInteractor,
) : SolreTecLoader() {
    override fun scheduler(): ConfigProvider = appSchedulers

    /**
     * startWith emits Loading before any state mapped from the config, so the UI enters its
     * loading state first.
     */
    override fun fetchGuidance() {
        subscribeTo(
            subscribeOnScheduler {
                getSolreTecConfig
                    .loadConfig()
                    .compose(toViewState())
                    .startWith(ViewState.Loading)
            },
            null,
        )
    }
}
