/*
 * Serves only the top-level config, fetched over HTTP through SolreTecService; both section calls
 * throw UnsupportedOperationException.
 */
package app.solretec

import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import io.reactivex.Observable
import solretec.SolreTecDataSource

class SolreTecRemoteSource(
    private val solreTecService: SolreTecService
) : SolreTecDataSource {

    override fun getConfig(source: String): Observable<SolreTecConfigResult> {
        // The Retrofit Single becomes an Observable that emits one result or an error.
        return solreTecService.fetchConfig(source).toObservable()
    }

    /**
     * Section names come from SolreTecSplitSource, so this throws.
     */
    override fun getSectionNames(): Observable<List<String>> {
        throw UnsupportedOperationException()
    }

    /**
     * As with section names, section configs come from SolreTecSplitSource instead.
     */
    override fun getSectionConfig(sectionConfigKey: String): Observable<SolreTecSectionConfigResult> {
        throw UnsupportedOperationException()
    }
}
