/*
 * Builds the usage guidance view model from two providers and checks its fixed id at each get();
 * any id but 3 throws AssertionError.
 */
package provider

import androidx.lifecycle.ViewModel
import contract.ConfigProvider
import javax.inject.Provider
import usage.guidance.SolreTecInteractor
import usage.guidance2.SolreTecViewModel

/**
 * The usage guidance screen's presenter binding (switch index 3): a new SolreTecViewModel per call;
 * the interactor comes from the switching provider that builds it.
 */
class PresenterProvider(
    private val schedulers: Provider<ConfigProvider>,
    private val interactor: Provider<*>,
    private val id: Int,
) : Provider<ViewModel> {
    override fun get(): ViewModel = when (id) {
        // The interactor provider is untyped, so a wrong binding shows up only here, as a
        // ClassCastException.
        3 -> SolreTecViewModel(schedulers.get(), interactor.get() as SolreTecInteractor)
        else -> throw AssertionError(id)
    }
}
