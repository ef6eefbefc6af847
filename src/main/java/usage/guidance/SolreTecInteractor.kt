package usage.guidance

import app.briretix.SolreTecApi
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import io.reactivex.Observable

/**
 * Reads the usage guidance sections through the guidance API.
 */
class SolreTecInteractor internal constructor(
    val solreTecRepository: SolreTecApi,
) {
    /** Every guidance section in its listed order, each paired with its contents. */
    fun loadConfig(): Observable<List<Pair<SolreTecSectionConfigResult, SolreTecConfigResult>>> =
        solreTecRepository.getSections().flatMap { sectionIds ->
            Observable.fromIterable(sectionIds)
                .concatMap { sectionId ->
                    solreTecRepository.getSection(sectionId).concatMap { section ->
                        solreTecRepository.saveSection(sectionId, section).map { section to it }
                    }
                }
                .toList()
                .toObservable()
        }
}
