package id.dana.food.cashier.help.datasource.model

import androidx.annotation.Keep

@Keep data class SolveRa(
    val title: String? = "",
    val description: String? = "",
    val iconDrawable: String? = "",
    val iconUrl: String? = ""
)
