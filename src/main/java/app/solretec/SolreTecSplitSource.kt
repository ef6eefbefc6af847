/*
 * Serves section names and section configs by mapping the traffic-type stream from
 * AnalyticsInitializer. The top-level config comes from SolreTecRemoteSource, so getConfig throws
 * here.
 */
package app.solretec

import app.analytics.AnalyticsInitializer
import app.callbacks.DispatchingFunction
import app.payment.mapping.GuidanceLoader
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import io.reactivex.Observable
import solretec.SolreTecDataSource
import io.reactivex.internal.operators.observable.ObservableMap

@Suppress("UNCHECKED_CAST")
class SolreTecSplitSource(
    private val splitFacade: AnalyticsInitializer
): SolreTecDataSource {

    override fun getConfig(source: String): Observable<SolreTecConfigResult> {
        throw UnsupportedOperationException()
    }

    override fun getSectionNames(): Observable<List<String>> {
        // Wraps the stream in RxJava's ObservableMap with DispatchingFunction(6); the unchecked
        // cast sets the element type without checking it.
        return ObservableMap(splitFacade.trafficTypeUserWithTimeout, DispatchingFunction(6)) as Observable<List<String>>
    }

    override fun getSectionConfig(sectionConfigKey: String): Observable<SolreTecSectionConfigResult> {
        // Each call builds a new mapped stream and passes the key, along with 2, to
        // GuidanceLoader.
        return ObservableMap(splitFacade.trafficTypeUserWithTimeout, GuidanceLoader(sectionConfigKey, 2)) as Observable<SolreTecSectionConfigResult>
    }
}
