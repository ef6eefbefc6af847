package app.briretix

import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import io.reactivex.Observable

interface SolreTecApi {

    /**
     * Every operation returns Observable, including the save call.
     */
    fun getSections(): Observable

    fun getSection(sectionId: String): Observable

    fun saveSection(
        sectionId: String,
        config: SolreTecSectionConfigResult
    ): Observable
}
