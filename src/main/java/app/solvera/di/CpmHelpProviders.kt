/*
 * javax.inject providers that wire the help search sheet. Schedulers come from the core
 * component's getDeviceInfo and the repository from the cashier data component. Each get asks its
 * upstream provider again, so nothing is cached. The use case and view model providers switch on
 * their id and throw an AssertionError carrying the id for any other value.
 */
package app.solvera.di

import androidx.lifecycle.ViewModel
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.garberen.CpmHelpViewModel
import app.help.HelpSearchUseCase
import contract.ConfigProvider
import help.HelpRepository
import javax.inject.Provider

// The help search sheet's graph (the sheet imports the last two under its graph's names).

/** The schedulers (ConfigProvider) the core component exposes. */
class AppSchedulersProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** The help repository the cashier data component holds. */
class HelpRepositoryProvider(private val component: CashierDataComponent) : Provider<HelpRepository> {
    override fun get(): HelpRepository = component.getHelpRepository()
}

/** Switch index 0: the help search over the help repository, new per call. */
class HelpSearchProvider(private val repository: Provider<HelpRepository>, private val id: Int) :
    Provider<HelpSearchUseCase> {
    override fun get(): HelpSearchUseCase = when (id) {
        // A new use case on every get, over whatever repository the upstream provider returns at
        // that moment.
        0 -> HelpSearchUseCase(repository.get())
        else -> throw AssertionError(id)
    }
}

/** Switch index 1: a new CpmHelpViewModel per call. */
class CpmHelpPresenterProvider(
    private val search: Provider<HelpSearchUseCase>,
    private val schedulers: Provider<ConfigProvider>,
    private val id: Int,
) : Provider<ViewModel> {
    override fun get(): ViewModel = when (id) {
        // Builds a new view model on each get from a fresh use case and the current schedulers.
        1 -> CpmHelpViewModel(search.get(), schedulers.get())
        else -> throw AssertionError(id)
    }
}
