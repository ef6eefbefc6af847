/*
 * Source of config data as Observables: the list of section names, one section's config by name,
 * and a config per country.
 */
package solretec

import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import io.reactivex.Observable

interface SolreTecDataSource {
    fun getSectionNames(): Observable<List<String>>

    fun getSectionConfig(name: String): Observable<SolreTecSectionConfigResult>
    fun getConfig(country: String): Observable<SolreTecConfigResult>
}
