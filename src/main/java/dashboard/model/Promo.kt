/*
 * Pairs a text indicator with an integer value; neither field has a default.
 */
package dashboard.model

data class Promo(
    val indicator: String,
    val value: Int
)
