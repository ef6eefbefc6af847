/*
 * Holds bar entries for one chart series, with a label that is empty by default and a required bar
 * color.
 */
package dashboard.model

import com.github.mikephil.charting.data.BarEntry

data class BarChartData(
    val datas: List<BarEntry>,
    val label: String = "",
    val barColor: Int
)
