package app.callbacks

import app.briretix.SolreTecApi
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import io.reactivex.Observable

/** Writes a usage guidance section's config under its id (the guidance API's saveSection). */
internal fun SolreTecApi.updateSectionConfig(sectionId: String, config: SolreTecSectionConfigResult): Observable<SolreTecConfigResult> =
    saveSection(sectionId, config)
