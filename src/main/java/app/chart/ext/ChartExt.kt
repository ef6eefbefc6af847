package app.chart.ext

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Typeface
import id.dana.kasir.R
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.utils.Utils
import androidx.core.content.ContextCompat

/**
 * Animates "phaseX" from 0 to 1 over one second; the chart's own update listener redraws each
 * frame.
 */
fun <T : BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>> BarLineChartBase<T>.animateChartPhase() {
    val chartAnimator = D
    val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
    animator.setDuration(1000)
    animator.addUpdateListener(chartAnimator.a)
    animator.start()
    invalidate()
}

fun <T : BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>> BarLineChartBase<T>.setAxisTextStyle(textColor: Int, textStyle: Typeface?) {
    axisLeft.f = textColor
    xAxis.f = textColor
    textStyle?.let {
        axisLeft.d = it
        xAxis.d = it
    }
}

/**
 * A null item still calls highlightValue with null, so the chart is never left with a stale limit line.
 */
fun <T : BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>> BarLineChartBase<T>.setLimitLine(limitItem: Int?) {
    limitItem?.let {
        val limitLine = Highlight(it)
        highlightValue(limitLine, false)
    } ?: highlightValue(null, false)
}

fun BarLineChartBase<*>.styleXAxisSpacing() {
    xAxis.b = Utils.convertDpToPixel(0f)
    xAxis.c = Utils.convertDpToPixel(9f)
    xAxis.y = 0.2f
    xAxis.z = 0.2f
}

fun BarLineChartBase<*>.styleAxisLeftSpacing() {
    axisLeft.b = Utils.convertDpToPixel(16f)
    axisLeft.c = Utils.convertDpToPixel(0f)
}

/**
 * Hides the right axis and draws left grid lines dashed 20 on, 10 off, starting 10 into the
 * pattern.
 */
fun <T: BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>> BarLineChartBase<T>.styleAxisGrid(context: Context) {
    axisRight.a = false
    axisLeft.t = false
    axisLeft.h = ContextCompat.getColor(context, R.color.grey_20)
    axisLeft.w = DashPathEffect(floatArrayOf(20f, 10f), 10f)
}

fun BarLineChartBase<*>.styleAxisGridLines() {
    xAxis.q = 1f
    xAxis.r = true
    xAxis.r = true
    axisLeft.q = 1f
    axisLeft.r = true
    axisLeft.r = true
}
