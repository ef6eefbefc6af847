/*
 * Holds a help title and its steps; @Keep stops code shrinking from removing or renaming it.
 */
package id.dana.food.cashier.help.datasource.model

import androidx.annotation.Keep

@Keep data class CpmHelpResult(
    val title: String? = null,
    val contents: List<CpmHelpStep>? = listOf()
)
