/*
 * Wraps the content entries that Gson reads from the JSON key "contents".
 */
package id.dana.food.cashier.solretec.datasource.model

import com.google.gson.annotations.SerializedName

data class SolreTecConfigResult(
    @SerializedName("contents")
    val solreTecConfigContentResults: List<SolreTecConfigContentResult> = listOf()
)
