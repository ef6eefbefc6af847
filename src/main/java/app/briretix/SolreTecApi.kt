/*
 * Contract for reading and writing section configurations. It can list section ids, load one
 * section's config by id, and save a section config, which yields the overall config result.
 */
package app.briretix

import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import io.reactivex.Observable

interface SolreTecApi {

    /**
     * Every operation returns Observable, including the save call.
     */
    fun getSections(): Observable<List<String>>

    fun getSection(sectionId: String): Observable<SolreTecSectionConfigResult>

    fun saveSection(
        sectionId: String,
        config: SolreTecSectionConfigResult
    ): Observable<SolreTecConfigResult>
}
