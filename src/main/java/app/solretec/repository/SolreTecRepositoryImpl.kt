package app.solretec.repository

import solretec.SolreTecSourceSelector
import app.briretix.SolreTecApi as SolreTecRepository
import id.dana.food.baseutil.enum_.ConfigSource
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import io.reactivex.Observable

/**
 * Reads try the split config first and fall back to the default source; writes go through the
 * network source.
 */
class SolreTecRepositoryImpl(
    private val solreTecEntityDataFactory: SolreTecSourceSelector
) : SolreTecRepository {
    /**
     * Sources are resolved lazily, so the selector is consulted only on first use of each one.
     */
    private val networkConfigEntityData by lazy { solreTecEntityDataFactory.selectDataSource(ConfigSource.NETWORK) }
    private val defaultDataSource by lazy { solreTecEntityDataFactory.selectDataSource(ConfigSource.DEFAULT) }
    private val splitConfigEntityData by lazy { solreTecEntityDataFactory.selectDataSource(ConfigSource.SPLIT) }

    /**
     * The default sections are used through onErrorResumeNext when the split source yields nothing or fails.
     */
    override fun getSections(): Observable<List<String>> =
        splitConfigEntityData.getSectionNames().onErrorResumeNext(defaultDataSource.getSectionNames())

    override fun getSection(sectionConfigKey: String): Observable<SolreTecSectionConfigResult> =
        splitConfigEntityData.getSectionConfig(sectionConfigKey).onErrorResumeNext(defaultDataSource.getSectionConfig(sectionConfigKey))

    /**
     * The result's content names the contents for the network source and for the default fallback
     * (whose assets are named by it, content_<content>.json).
     */
    override fun saveSection(sectionName: String, solreTecSectionConfigResult: SolreTecSectionConfigResult): Observable<SolreTecConfigResult> {
        return networkConfigEntityData.getConfig(solreTecSectionConfigResult.content).onErrorResumeNext(defaultDataSource.getConfig(solreTecSectionConfigResult.content))
    }
}
