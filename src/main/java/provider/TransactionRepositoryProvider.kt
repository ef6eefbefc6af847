/*
 * Each get() forwards to the util component's getFeatureComponent(), typed as AccountRepository.
 * The provider keeps no instance, so every call returns whatever the component returns.
 */
package provider

import app.account5.AccountRepository
import di.component.UtilComponent
import javax.inject.Provider

/**
 * The transaction history screen's graph: the account repository (the signed-in user's data the
 * history query starts from), as the util component exposes it.
 */
class TransactionRepositoryProvider(private val component: UtilComponent) : Provider<AccountRepository> {
    override fun get(): AccountRepository = component.getFeatureComponent()
}
