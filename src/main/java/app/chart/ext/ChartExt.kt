package app.chart.ext

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Typeface
import id.dana.kasir.R
import j8.d_2
import j8.i_2
import l8.c_2
import n8.b_2
import q8.f_2
import z.a_2

/**
 * Animates "phaseX" from 0 to 1 over one second; the chart's own update listener redraws each
 * frame.
 */
fun <T : d_2<out b_2<out i_2>>> h8.a_2<T>.animateChartPhase() {
    val chartAnimator = D
    val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
    animator.setDuration(1000)
    animator.addUpdateListener(chartAnimator.a)
    animator.start()
    invalidate()
}

fun <T : d_2<out b_2<out i_2>>> h8.a_2<T>.setAxisTextStyle(textColor: Int, textStyle: Typeface?) {
    axisLeft.f = textColor
    xAxis.f = textColor
    textStyle?.let {
        axisLeft.d = it
        xAxis.d = it
    }
}

/**
 * A null item still calls h with null, so the chart is never left with a stale limit line.
 */
fun <T : d_2<out b_2<out i_2>>> h8.a_2<T>.setLimitLine(limitItem: Int?) {
    limitItem?.let {
        val limitLine = c_2(it)
        h(limitLine, false)
    } ?: h(null, false)
}

fun h8.a_2<*>.styleXAxisSpacing() {
    xAxis.b = f_2.c(0f)
    xAxis.c = f_2.c(9f)
    xAxis.y = 0.2f
    xAxis.z = 0.2f
}

fun h8.a_2<*>.styleAxisLeftSpacing() {
    axisLeft.b = f_2.c(16f)
    axisLeft.c = f_2.c(0f)
}

/**
 * Hides the right axis and draws left grid lines dashed 20 on, 10 off, starting 10 into the
 * pattern.
 */
fun <T: d_2<out b_2<out i_2>>> h8.a_2<T>.styleAxisGrid(context: Context) {
    axisRight.a = false
    axisLeft.t = false
    axisLeft.h = a_2.b(context, R.color.grey_20)
    axisLeft.w = DashPathEffect(floatArrayOf(20f, 10f), 10f)
}

fun h8.a_2<*>.styleAxisGridLines() {
    xAxis.q = 1f
    xAxis.r = true
    xAxis.r = true
    axisLeft.q = 1f
    axisLeft.r = true
    axisLeft.r = true
}
