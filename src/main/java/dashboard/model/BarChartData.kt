package dashboard.model

import j8.c_2

/**
 * Every bar in the set shares one barColor, and label defaults to empty.
 */
data class BarChartData(
    val datas: List<c_2>,
    val label: String = "",
    val barColor: Int
)
