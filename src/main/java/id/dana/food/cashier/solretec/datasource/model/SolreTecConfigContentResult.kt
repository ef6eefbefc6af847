/*
 * Holds one content entry's title, image and description, each empty by default.
 */
package id.dana.food.cashier.solretec.datasource.model

data class SolreTecConfigContentResult(
    val title: String = "",
    val image: String = "",
    val description: String = ""
)
