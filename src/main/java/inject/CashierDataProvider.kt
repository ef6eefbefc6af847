/*
 * Adapts CashierDataComponent to a Provider; each get() forwards to getSolreTecService and returns
 * whatever it gives.
 */
package inject

import app.briretix.SolreTecApi
import app.di3.CashierDataComponent
import javax.inject.Provider

/**
 * The usage guidance screen's graph: the guidance config API the cashier data component holds.
 */
class CashierDataProvider(private val component: CashierDataComponent) : Provider<SolreTecApi> {
    override fun get(): SolreTecApi = component.getSolreTecService()
}
