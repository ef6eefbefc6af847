/*
 * Wires the store id list screen in four providers. Two pull the account repository and the
 * schedulers out of components. A third wraps the repository in an AccountHolder, and the fourth
 * combines that holder with the schedulers into a StoreIdsLoader. Every get resolves its inputs
 * again.
 */
package storeidproviders

import androidx.lifecycle.ViewModel
import app.account5.AccountRepository
import app.account6.AccountHolder
import app.di.CoreComponent
import app.di3.CashierDataComponent
import contract.ConfigProvider
import javax.inject.Provider
import store.ids2.StoreIdsLoader

// The store list screen's graph.

/** The account repository the cashier data component holds. */
class StoreIdsProvider(private val component: CashierDataComponent) : Provider<AccountRepository> {
    override fun get(): AccountRepository = component.getAccountRepository()
}

/** The schedulers (ConfigProvider) the core component exposes. */
class StoreIdsModule(private val component: CoreComponent) : Provider<ConfigProvider> {
    /**
     * getDeviceInfo is the component method that supplies the ConfigProvider here.
     */
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** Switch index 4: the store ids query over the account repository. */
class StoreIdsQueryProvider(private val repository: Provider<AccountRepository>, private val id: Int) :
    Provider<AccountHolder> {
    /**
     * Only id 4 builds an AccountHolder; any other id throws AssertionError when get is called.
     */
    override fun get(): AccountHolder = when (id) {
        4 -> AccountHolder(repository.get())
        else -> throw AssertionError(id)
    }
}

/** Switch index 1: a new StoreIdsLoader per call. */
class StoreIdsPresenterProvider(
    private val storeIds: Provider<AccountHolder>,
    private val schedulers: Provider<ConfigProvider>,
    private val id: Int,
) : Provider<ViewModel> {
    /**
     * Only id 1 builds a loader; any other id throws AssertionError when get is called.
     */
    override fun get(): ViewModel = when (id) {
        1 -> StoreIdsLoader(storeIds.get(), schedulers.get())
        else -> throw AssertionError(id)
    }
}
