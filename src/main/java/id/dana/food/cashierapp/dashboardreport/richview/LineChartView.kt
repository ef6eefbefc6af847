/*
 * Wraps a LineChart from the view_linechart layout as a fixed, non-zoomable report chart, styled
 * once in initViews and filled by setChartLineData. Each chart access goes through findCachedView,
 * which memoises child lookups in viewCache. Markers, highlights and selection listeners are
 * attached to that same chart, and selections reach the callback through
 * LineValueSelectedListener. Unlike the bar chart, it sets no y formatter, font or animation and
 * does no grouping.
 */
package id.dana.food.cashierapp.dashboardreport.richview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.view.base.BaseRichView
import app.chart.ext.setLimitLine as highlightValueAt
import app.chart.ext.styleAxisGrid
import app.chart.ext.styleAxisGridLines
import app.chart.ext.styleAxisLeftSpacing as styleAxisLeftMinimumWithOverlap
import app.chart.ext.styleXAxisSpacing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import dashboard.model.LineChartData
import id.dana.kasir.R
import dashboard.DashboardCallback

/**
 * Representation of a rich line chart view.
 */
class LineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    /**
     * Created on first lookup; a missing id is not stored and is searched again next time.
     */
    private var viewCache: MutableMap<Int, View>? = null

    /**
     * The getter returns the chart's current marker. The setter needs a MarkerView, because any
     * other IMarker fails the cast.
     */
    var markerView: IMarker
        get() = (findCachedView(R.id.lineChart) as LineChart).marker
        set(value) = setMarkerView(value as MarkerView)

    override fun getLayout() = R.layout.view_linechart

    /**
     * Styles the chart once: no drag, zoom, grid background, borders, description or legend, and a
     * grey 1 dp x axis line drawn at the bottom.
     */
    override fun initViews() {
        (findCachedView(R.id.lineChart) as LineChart).apply {
            setDragEnabled(false)
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setPinchZoom(false)
        }

        with(findCachedView(R.id.lineChart) as LineChart) {
            xAxis.apply {
                setDrawGridLines(false)
            }
            setDrawGridBackground(false)
            setDrawBorders(false)
        }

        with(findCachedView(R.id.lineChart) as LineChart) {
            description.apply {
                isEnabled = false
            }
        }
        (findCachedView(R.id.lineChart) as LineChart).legend.apply {
            isEnabled = false
        }
        (findCachedView(R.id.lineChart) as LineChart).run {
            val xGridColor = ContextCompat.getColor(this@LineChartView.context, R.color.grey_40)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisLineColor = xGridColor
            xAxis.axisLineWidth = Utils.convertDpToPixel(1f)
        }
        (findCachedView(R.id.lineChart) as LineChart).styleAxisGrid(context)
        (findCachedView(R.id.lineChart) as LineChart).styleAxisGridLines()

        (findCachedView(R.id.lineChart) as LineChart).run {
            // Starting the axis 0.2 before index 0 keeps the first point off the left edge.
            xAxis.axisMinimum = -0.2f
            styleXAxisSpacing()
            styleAxisLeftMinimumWithOverlap()
        }

        (findCachedView(R.id.lineChart) as LineChart).apply {
            // Adds 40 dp above the plot and 6 dp below it.
            setExtraTopOffset(ADDITIONAL_HIGHLIGHT_SPACE)
            setExtraBottomOffset(6f)
        }
    }

    /**
     * One line per series with entries, coloured from its data; the x axis shows the given labels,
     * as in the bar chart. With no series left, the previous data stays.
     */
    fun setChartLineData(lineChartDatas: List<LineChartData>, shownXAxisDatas: List<String>) {
        // The cast throws if the layout has no LineChart with this id.
        val chart = findCachedView(R.id.lineChart) as LineChart
        // Only series with entries become lines; the colours are resource ids resolved against
        // this view's context.
        val dataSets = lineChartDatas.filter { it.datas.isNotEmpty() }.map { lineData ->
            LineDataSet(lineData.datas, lineData.label).apply {
                color = ContextCompat.getColor(context, lineData.lineColor)
                setCircleColor(ContextCompat.getColor(context, lineData.circleColor))
                setDrawValues(false)
            }
        }
        if (shownXAxisDatas.isNotEmpty()) {
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(shownXAxisDatas)
            chart.xAxis.labelCount = shownXAxisDatas.size.coerceIn(2, 25)
        }
        // The chart is replaced and redrawn only when a line exists; otherwise labels may change
        // while the old data stays.
        if (dataSets.isNotEmpty()) {
            chart.data = LineData(dataSets)
            chart.invalidate()
        }
    }

    /**
     * The nullable cast makes this a no-op when the chart is not found.
     */
    fun setHighlight(x: Int?) {
        (findCachedView(R.id.lineChart) as LineChart?)?.highlightValueAt(x)
    }

    /**
     * Binding the chart first lets the marker refer to it when drawn.
     */
    fun setMarkerView(markerView: MarkerView) {
        markerView.setChartView(findCachedView(R.id.lineChart) as LineChart)
        (findCachedView(R.id.lineChart) as LineChart).marker = markerView
    }

    /**
     * Replaces any earlier selection listener.
     */
    fun setOnValueClickListener(reportValueListener: DashboardCallback) {
        (findCachedView(R.id.lineChart) as LineChart).setOnChartValueSelectedListener(
            LineValueSelectedListener(
                reportValueListener
            )
        )
    }

    /**
     * Finds a child view by id and caches it for later lookups.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: LinkedHashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cache[id] = view
            }
        }
        return view
    }

    private companion object {
        /**
         * Extra top offset in dp used by initViews.
         */
        const val ADDITIONAL_HIGHLIGHT_SPACE = 40f
    }

}
