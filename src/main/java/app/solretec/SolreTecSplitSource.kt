package app.solretec

import app.analytics.AnalyticsInitializer
import app.callbacks.DispatchingFunction
import app.payment.mapping.GuidanceLoader
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import lx.i_2
import xx.w_2

/**
 * Serves section names and section configs through the analytics initializer; the whole config is
 * unsupported here.
 */
class SolreTecSplitSource(
    private val splitFacade: AnalyticsInitializer
): SolreTecDataSource {

    override fun getConfig(source: String): i_2<SolreTecConfigResult> {
        throw UnsupportedOperationException()
    }

    override fun getSectionNames(): i_2<List<String>> {
        // Waits on trafficTypeUserWithTimeout, then maps the result with dispatch mode 6.
        return w_2(splitFacade.trafficTypeUserWithTimeout, DispatchingFunction(6))
    }

    override fun getSectionConfig(sectionConfigKey: String): i_2<SolreTecSectionConfigResult> {
        // Same wait as getSectionNames, but loads the config for one section key.
        return w_2(splitFacade.trafficTypeUserWithTimeout, GuidanceLoader(sectionConfigKey, 2))
    }
}
