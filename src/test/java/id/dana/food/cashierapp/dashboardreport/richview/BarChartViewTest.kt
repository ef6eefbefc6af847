package id.dana.food.cashierapp.dashboardreport.richview

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import dashboard.model.BarChartData
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BarChartViewTest {

    @Test
    fun twoSeriesOfDailyTotalsAreHeldGroupedOneSlotPerDay() {
        val view = BarChartView(RuntimeEnvironment.getApplication())
        view.setChartData(
            listOf(
                BarChartData(listOf(BarEntry(0f, 150000f), BarEntry(1f, 20000f)), "value", R.color.blue_one),
                BarChartData(listOf(BarEntry(0f, 3f), BarEntry(1f, 1f)), "count", R.color.green_90),
                BarChartData(emptyList(), "empty", R.color.black)
            ),
            listOf("01 Mar", "02 Mar"), null
        )

        val chart = view.findViewById<BarChart>(R.id.barChart)
        val sets = chart.data.dataSets
        assertEquals(listOf("value", "count"), sets.map { it.label })
        assertEquals(listOf(150000f, 20000f), (0..1).map { sets[0].getEntryForIndex(it).y })
        assertEquals(listOf(0, 1), (0..1).map { sets[1].getEntryForIndex(it).x.toInt() })
        assertEquals(2f, chart.xAxis.axisMaximum, 0.001f)
        assertEquals("02 Mar", chart.xAxis.getFormattedLabel(1f))
    }
}
