/*
 * Pairs a section title with its content text, both empty by default.
 */
package id.dana.food.cashier.solretec.datasource.model

data class SolreTecSectionConfigResult(
    val title: String = "",
    val content: String = ""
)
