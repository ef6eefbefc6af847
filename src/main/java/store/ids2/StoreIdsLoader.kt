/*
 * StoreIdsUseCase subclass that supplies its scheduler provider and, when loadStoreIds runs,
 * subscribes to the AccountHolder stream after applying composeStoreIds.
 */
package store.ids2

import app.account6.AccountHolder
import contract.ConfigProvider
import store.ids.StoreIdsUseCase

class StoreIdsLoader(
    private val getStoreIds: AccountHolder,
    private val appSchedulers: ConfigProvider
) : StoreIdsUseCase() {

    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }

    override fun loadStoreIds() {
        subscribeTo(
            subscribeOnScheduler {
                // The AccountHolder is invoked as a function, and its stream is composed inside
                // the subscribeOnScheduler block.
                getStoreIds.invoke()
                    .compose(composeStoreIds())
            },
            null
        )
    }
}
