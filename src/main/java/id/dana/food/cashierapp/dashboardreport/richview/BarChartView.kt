/*
 * Wraps a BarChart from the view_barchart layout as a fixed, non-zoomable report chart. initViews
 * styles it once; setChartData then turns each non-empty series into a bar set, labels the x axis
 * by index and groups bars side by side when several series are shown. Every chart access goes
 * through findCachedView, which memoises child lookups in viewCache, and selections reach the
 * callback through BarValueSelectedListener.
 */
package id.dana.food.cashierapp.dashboardreport.richview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.view.base.BaseRichView
import app.chart.ext.animateChartPhase
import app.chart.ext.setLimitLine as highlightValueAt
import app.chart.ext.setAxisTextStyle
import app.chart.ext.setSingleValue
import app.chart.ext.styleAxisGrid
import app.chart.ext.styleAxisGridLines
import app.chart.ext.styleAxisLeftSpacing as styleAxisLeftMinimumWithOverlap
import app.chart.ext.styleXAxisSpacing
import dashboard.model.BarChartData
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import id.dana.kasir.R
import dashboard.DashboardCallback

/**
 * Representation of a rich bar chart view.
 */
class BarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    /**
     * Holds only views that were found, so a missing id is searched again on every lookup.
     */
    private var viewCache: MutableMap<Int, View>? = null

    override fun getLayout() = R.layout.view_barchart

    override fun initViews() {
        (findCachedView(R.id.barChart) as BarChart).apply {
            // Drag and scaling stay off so the bars keep the fitted size set at the end of
            // initViews.
            setDragEnabled(false)
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setPinchZoom(false)
        }

        with(findCachedView(R.id.barChart) as BarChart) {
            xAxis.apply {
                setDrawGridLines(false)
            }
            setDrawGridBackground(false)
            setDrawBorders(false)
        }

        with(findCachedView(R.id.barChart) as BarChart) {
            description.apply {
                isEnabled = false
            }
        }

        with(findCachedView(R.id.barChart) as BarChart) {
            legend.apply {
                isEnabled = false
            }
        }

        with(findCachedView(R.id.barChart) as BarChart) {
            val color = ContextCompat.getColor(this@BarChartView.context, R.color.grey_40)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisLineColor = color
            xAxis.axisLineWidth = com.github.mikephil.charting.utils.Utils.convertDpToPixel(1f)
        }

        (findCachedView(R.id.barChart) as BarChart).styleAxisGrid(context)
        (findCachedView(R.id.barChart) as BarChart).styleAxisGridLines()
        (findCachedView(R.id.barChart) as BarChart).axisLeft.axisMinimum = HIGHLIGHT_MINIMUM
        (findCachedView(R.id.barChart) as BarChart).styleAxisLeftMinimumWithOverlap()
        (findCachedView(R.id.barChart) as BarChart).styleXAxisSpacing()

        (findCachedView(R.id.barChart) as BarChart).apply {
            // Adds 40 dp of space above the plot and 6 dp below it.
            setExtraTopOffset(ADDITIONAL_HIGHLIGHT_SPACE)
            setExtraBottomOffset(6f)
        }

        (findCachedView(R.id.barChart) as BarChart).setFitBars(true)
        (findCachedView(R.id.barChart) as BarChart).fitScreen()
    }

    /**
     * Labels and the y formatter are applied on every call; a null formatter makes the library
     * fall back to its default. Data, grouping, text style and animation change only when at least
     * one set is built.
     */
    fun setChartData(
        barChartDatas: List<BarChartData>, shownXAxisDatas: List<String>,
        yAxisValueFormatter: com.github.mikephil.charting.formatter.IAxisValueFormatter? = null,
    ) {
        val dataSets = mutableListOf<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>()

        // Series with no entries are dropped, so the set count can be smaller than barChartDatas.
        barChartDatas.forEachIndexed { _, barData ->
            if (barData.datas.isNotEmpty()) {
                com.github.mikephil.charting.data.BarDataSet(
                    barData.datas, barData.label
                ).apply {
                    setSingleValue(this, ContextCompat.getColor(context, barData.barColor))
                    highLightColor = ContextCompat.getColor(context, R.color.green_90)
                    setDrawValues(false)
                }.run {
                    dataSets.add(this)
                }
            }
        }

        // Labels map to x positions by index; the count is clamped to 2..25, so 31 labels ask for
        // 25 and one label asks for 2. With no labels, the previous formatter and count stay.
        if (shownXAxisDatas.isNotEmpty()) {
            val xLabelsFormatter = com.github.mikephil.charting.formatter.IndexAxisValueFormatter(shownXAxisDatas)
            (findCachedView(R.id.barChart) as BarChart).xAxis.valueFormatter = xLabelsFormatter
            (findCachedView(R.id.barChart) as BarChart).xAxis.labelCount =
                shownXAxisDatas.size.coerceIn(MINIMUM_LABEL_COUNT, MAXIMUM_LABEL_COUNT)
        }

        (findCachedView(R.id.barChart) as BarChart).axisLeft.valueFormatter = yAxisValueFormatter

        // With no sets, the chart keeps its previous data.
        if (dataSets.isNotEmpty()) {
            (findCachedView(R.id.barChart) as BarChart).data = com.github.mikephil.charting.data.BarData(dataSets)
            // Only two or more sets are grouped; a single set keeps the library's default width
            // and x positions.
            if (dataSets.size > MINIMUM_BAR_SIZE) {
                (findCachedView(R.id.barChart) as BarChart).xAxis.apply {
                    axisMinimum = 0f
                    setCenterAxisLabels(true)
                }
                (findCachedView(R.id.barChart) as BarChart).data.barWidth =
                    CHART_BAR_WIDTH_PERCENTAGE
                (findCachedView(R.id.barChart) as BarChart).xAxis.apply {
                    // Group width is n × (0.4 + 0.05) + 0.099999964, so two sets give about 1.0
                    // per group and seven labels an axis of about 7. The bar width must be set
                    // first because this width depends on it.
                    axisMaximum =
                        (findCachedView(R.id.barChart) as BarChart).barData.getGroupWidth(
                            BAR_CHART_GROUP_SPACE,
                            BAR_CHART_WITHIN_GROUP_SPACE
                        ) * shownXAxisDatas.size
                }
                (findCachedView(R.id.barChart) as BarChart).groupBars(
                    0f,
                    BAR_CHART_GROUP_SPACE,
                    BAR_CHART_WITHIN_GROUP_SPACE
                )
            }

            (findCachedView(R.id.barChart) as BarChart).setAxisTextStyle(
                ContextCompat.getColor(context, R.color.black),
                ResourcesCompat.getFont(context, R.font.open_sans_regular)
            )
            (findCachedView(R.id.barChart) as BarChart).animateChartPhase()
        }
    }

    // Read and set as a property by the report screen.
    var markerView: com.github.mikephil.charting.components.IMarker
        get() = (findCachedView(R.id.barChart) as BarChart).marker
        set(value) = setMarkerView(value as com.github.mikephil.charting.components.MarkerView)

    fun setHighlight(x: Int?) {
        (findCachedView(R.id.barChart) as BarChart?)?.highlightValueAt(x)
    }

    /**
     * Binds the marker to the chart before assigning it. The markerView setter routes here, so any
     * IMarker that is not a MarkerView fails the cast.
     */
    fun setMarkerView(markerView: com.github.mikephil.charting.components.MarkerView) {
        markerView.setChartView(findCachedView(R.id.barChart) as BarChart)
        (findCachedView(R.id.barChart) as BarChart).marker = markerView
    }

    fun setOnValueClickListener(reportValueListener: DashboardCallback) {
        (findCachedView(R.id.barChart) as BarChart).setOnChartValueSelectedListener(
            BarValueSelectedListener(reportValueListener)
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

    /**
     * Widths and spaces are fractions of one x unit; MINIMUM_BAR_SIZE is the set count above which
     * bars are grouped.
     */
    private companion object {
        const val HIGHLIGHT_MINIMUM = 0f
        const val ADDITIONAL_HIGHLIGHT_SPACE = 40f
        const val CHART_BAR_WIDTH_PERCENTAGE = 0.4f
        const val BAR_CHART_GROUP_SPACE = 0.099999964f
        const val BAR_CHART_WITHIN_GROUP_SPACE = 0.05f
        const val MINIMUM_BAR_SIZE = 1
        const val MINIMUM_LABEL_COUNT = 2
        const val MAXIMUM_LABEL_COUNT = 25
    }
}
