/*
 * Extension helpers that style and animate MPAndroidChart bar-line charts. They set text color and
 * font on the left and x axes, axis offsets and padding, a dashed grid with the right axis hidden,
 * whole-number label steps, a left-to-right reveal animation, and a single highlighted x value.
 * Each helper sets chart or axis properties directly, so each can be called on its own.
 */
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

fun <T : BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>> BarLineChartBase<T>.animateChartPhase() {
    // The chart's animator is read here because the local val on the next line shadows the name.
    val chartAnimator = animator
    // Drives the chart animator's phaseX from 0 to 1 over one second, and its update listener
    // redraws each frame.
    val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
    animator.setDuration(1000)
    animator.addUpdateListener(chartAnimator.updateListener)
    animator.start()
    invalidate()
}

fun <T : BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>> BarLineChartBase<T>.setAxisTextStyle(textColor: Int, textStyle: Typeface?) {
    axisLeft.textColor = textColor
    xAxis.textColor = textColor
    textStyle?.let {
        axisLeft.typeface = it
        xAxis.typeface = it
    }
}

/**
 * A null item still calls highlightValue with null, so the chart is never left with a stale limit line.
 */
fun <T : BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>> BarLineChartBase<T>.setLimitLine(limitItem: Int?) {
    limitItem?.let {
        // Highlights x equal to the item on data set index 0; false means the chart's selection
        // listener is not notified.
        val limitLine = Highlight(it.toFloat(), 0)
        highlightValue(limitLine, false)
    } ?: highlightValue(null, false)
}

fun BarLineChartBase<*>.styleXAxisSpacing() {
    xAxis.xOffset = Utils.convertDpToPixel(0f)
    xAxis.yOffset = Utils.convertDpToPixel(9f)
    // Pads the x range by 0.2 axis units on each side, e.g. values 0 to 6 draw over -0.2 to 6.2.
    xAxis.spaceMin = 0.2f
    xAxis.spaceMax = 0.2f
}

fun BarLineChartBase<*>.styleAxisLeftSpacing() {
    axisLeft.xOffset = Utils.convertDpToPixel(16f)
    axisLeft.yOffset = Utils.convertDpToPixel(0f)
}

fun <T: BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>> BarLineChartBase<T>.styleAxisGrid(context: Context) {
    axisRight.isEnabled = false
    axisLeft.setDrawAxisLine(false)
    axisLeft.gridColor = ContextCompat.getColor(context, R.color.grey_20)
    // Dashes are 20 px drawn and 10 px gap, starting 10 px into the pattern.
    axisLeft.gridDashPathEffect = DashPathEffect(floatArrayOf(20f, 10f), 10f)
}

fun BarLineChartBase<*>.styleAxisGridLines() {
    // A step of 1 keeps axis labels on whole numbers at any zoom.
    xAxis.granularity = 1f
    xAxis.isGranularityEnabled = true
    xAxis.isGranularityEnabled = true
    axisLeft.granularity = 1f
    axisLeft.isGranularityEnabled = true
    axisLeft.isGranularityEnabled = true
}
