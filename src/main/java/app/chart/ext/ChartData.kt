/*
 * Replaces the data set's color list with one color, creating the list when it is null.
 */
package app.chart.ext

import com.github.mikephil.charting.data.BaseDataSet

fun setSingleValue(chartValues: BaseDataSet<*>,value: Int) {
    chartValues.run {
        if (colors == null) {
            colors = arrayListOf()
        }
        colors?.apply {
            clear()
            add(value)
        }
    }
}
