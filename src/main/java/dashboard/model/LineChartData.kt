/*
 * Holds line entries for one chart series; the line and circle colors both default to the same
 * color resource.
 */
package dashboard.model

import id.dana.kasir.R
import com.github.mikephil.charting.data.Entry

data class LineChartData(
    val datas: List<Entry>,
    val label: String = "",
    val lineColor: Int = R.color.blue_one,
    val circleColor: Int = R.color.blue_one
)
