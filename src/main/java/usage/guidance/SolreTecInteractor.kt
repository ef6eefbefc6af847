package usage.guidance

import app.briretix.SolreTecApi
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import io.reactivex.Observable

/**
 * Reads the usage guidance sections through the guidance API.
 */
class SolreTecInteractor internal constructor(
    private val solreTecRepository: SolreTecApi,
) {
    /** Every guidance section in its listed order, read one after another. */
    fun loadConfig(): Observable<List<SolreTecSectionConfigResult>> =
        solreTecRepository.getSections().flatMap { sectionIds ->
            Observable.fromIterable(sectionIds)
                .concatMap { solreTecRepository.getSection(it) }
                .toList()
                .toObservable()
        }
}
