package dashboard.model

import id.dana.kasir.R
import j8.i_2

/**
 * Line and circle colours default to the same R.color.blue_one resource.
 */
data class LineChartData(
    val datas: List<i_2>,
    val label: String = "",
    val lineColor: Int = R.color.blue_one,
    val circleColor: Int = R.color.blue_one
)
