/*
 * Each get() builds a new CashierSwitchGuard over the feature source fetched at that moment. The
 * public id is fixed at construction, and any value but 2 throws AssertionError(id).
 */
package network

import app.cashier.CashierSwitchGuard
import app.solretec.source.SolreTecSource
import javax.inject.Provider

/**
 * Builds the start screen's feature check over the feature source; id 2 is the Mixpanel switch,
 * the only one the start screen asks for.
 */
class NetworkModule(val featureProvider: Provider<SolreTecSource>, val id: Int) : Provider<CashierSwitchGuard> {
    override fun get(): CashierSwitchGuard = when (id) {
        2 -> CashierSwitchGuard(featureProvider.get())
        else -> throw AssertionError(id)
    }
}
