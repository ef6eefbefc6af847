/*
 * Maps a ConfigSource to one of three SolreTecDataSource instances injected at construction, so
 * repeated calls for the same source return the same object.
 */
package solretec

import id.dana.food.baseutil.enum_.ConfigSource
import app.solretec.SolreTecRemoteSource
import app.solretec.SolreTecSplitSource
import solretec.source.SolreTecRepositoryImpl

class SolreTecSourceSelector(
    val networkSolreTecEntityData: SolreTecRemoteSource,
    val splitSolreTecEntityData: SolreTecSplitSource,
    val localSolreTecEntityData: SolreTecRepositoryImpl
) {
    /**
     * Any ConfigSource other than NETWORK, SPLIT or DEFAULT throws UnsupportedOperationException.
     */
    fun selectDataSource(configSource: ConfigSource): SolreTecDataSource =
        when (configSource) {
            ConfigSource.NETWORK -> networkSolreTecEntityData
            ConfigSource.SPLIT -> splitSolreTecEntityData
            ConfigSource.DEFAULT -> localSolreTecEntityData
            else -> throw UnsupportedOperationException()
        }
}
