package app.chart.ext

import j8.e_2

/**
 * Creates the list on first use, then keeps at most this one value.
 */
fun setSingleValue(chartValues: e_2,value: Int) {
    chartValues.run {
        if (a == null) {
            a = arrayListOf()
        }
        a?.apply {
            clear()
            add(value)
        }
    }
}
