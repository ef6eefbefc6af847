/*
 * The three states of a guidance load: in progress, finished with its models, or failed with the
 * cause.
 */
package app.guidance

import solretec.model.SolreTecModel

sealed class SolreTecResult {
    object Loading : SolreTecResult()
    data class Success(
        val solreTecModels: ArrayList<SolreTecModel>
    ) : SolreTecResult()
    data class Failed(val cause: Throwable) : SolreTecResult()
}
