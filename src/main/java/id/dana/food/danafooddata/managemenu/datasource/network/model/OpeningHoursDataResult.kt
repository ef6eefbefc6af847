/*
 * Holds a day's opening hours as string maps plus extra string pairs; omitted fields default to
 * empty.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model

import java.util.HashMap

data class OpeningHoursDataResult(
    val day: String? = "",
    val hours: List<Map<String, String>>? = emptyList(),
    val extendInfo: HashMap<String, String>? = HashMap()
)
