/*
 * Kept help-step model whose four optional strings default to empty rather than null.
 */
package id.dana.food.cashier.help.datasource.model

import androidx.annotation.Keep

@Keep data class CpmHelpStep(
    val title: String? = "",
    val description: String? = "",
    val iconDrawable: String? = "",
    val iconUrl: String? = ""
)
