/*
 * Carries the section strings that Gson reads from the usage_guidance_section key.
 */
package id.dana.food.cashier.solretec.datasource.model

import com.google.gson.annotations.SerializedName

data class SolreTecSectionsResult(
    @SerializedName("usage_guidance_section")
    val solreTecSections: List<String>
)
