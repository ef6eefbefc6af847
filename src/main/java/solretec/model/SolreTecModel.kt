/*
 * Display data for a SolreTec item; the strings default to empty, and viewType must be given and
 * can be changed.
 */
package solretec.model

import id.dana.food.cashierapp.solretec.enum_.SolreTecViewType

data class SolreTecModel(
    val solreTecHeader: String = "",
    val solreTecTitle: String = "",
    val solreTecImageUrl: String = "",
    val solreTecDescription: String = "",
    var viewType: SolreTecViewType,
)
