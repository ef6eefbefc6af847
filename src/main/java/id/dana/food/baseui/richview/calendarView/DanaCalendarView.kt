/*
 * Month picker built around displayedTimeInMillis: the month aliases read and write it, and
 * updateCalendar rebuilds the grid from it. A render starts at the week start on or before the 1st
 * and walks day by day until it reaches the next month's 1st with the last row full, typing each
 * cell through getDayType. Day types are fixed at render time, so a validator set after a render
 * takes effect only on the next updateCalendar.
 */
package id.dana.food.baseui.richview.calendarView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cashier.actions.CallbackDispatcher
import app.click.ClickHandler
import app.ui.calendar.CalendarAdapter
import app.ui.calendar.DayAdapter
import app.ui.common.BaseRichView
import app.ui.common.ClickDispatcher
import app.ui2.ViewClickHandler
import calendar.DanaCalendar
import id.dana.food.baseui.richview.calendarView.model.CalendarType
import id.dana.kasir.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Month calendar: a header with the month and previous/next arrows, a row of week days, the day
 * grid and a confirm button that appears once a day is picked. Written from its callers: the
 * arrows are ViewClickHandler(this, 0) and ClickDispatcher(this, 1), a day tap is
 * CallbackDispatcher.onItemClick, confirm is ClickHandler(this, 1), which reports the selected day
 * to dateSelectedListener.
 */
class DanaCalendarView : BaseRichView {

    /**
     * Only the inflation constructors exist, so code must pass an AttributeSet, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface DateValidator {
        // Receives each day's local midnight in millis, and false marks that day DISABLE.
        fun isDateEnabled(date: Long): Boolean
    }

    interface OnDateSelectedListener {
        fun onDateSelected(dateInMilis: Long)
    }

    /**
     * A found view is kept, but a missing id is not stored and is searched again on each call.
     */
    private val viewCache = HashMap<Int, View>()

    val calendarAdapter = CalendarAdapter()

    /** Any moment inside the month on display. */
    var displayedTimeInMillis: Long = System.currentTimeMillis()

    /** The month on display under the names other callers use. */
    var selectedMonthMillis: Long
        get() = displayedTimeInMillis
        set(value) { displayedTimeInMillis = value }

    var initialPage: Long
        get() = displayedTimeInMillis
        set(value) { displayedTimeInMillis = value }

    var dateValidator: DateValidator? = null

    var dateSelectedListener: OnDateSelectedListener? = null

    /**
     * Shares storage with dateSelectedListener, so setting either replaces the other.
     */
    var onConfirmButtonListener: OnDateSelectedListener?
        get() = dateSelectedListener
        set(value) { dateSelectedListener = value }

    /** The next month starts after today, so there is nothing there to pick. */
    val isNextMonthDisabled: Boolean
        get() = monthStart(displayedTimeInMillis, 1).timeInMillis > System.currentTimeMillis()

    override val layout: Int
        get() = R.layout.view_dana_calendar

    // BaseRichView calls initContent from its constructor, before this class's fields exist: the
    // views are wired in init below instead.
    override fun initContent() {}

    /**
     * Placed after the initialized properties because Kotlin runs initializers in declaration
     * order; moved above them, viewCache and calendarAdapter would still be null here.
     */
    init {
        findCachedViewById(R.id.rvCalendarDay)?.let { rv ->
            rv as RecyclerView
            rv.layoutManager = GridLayoutManager(context, DAYS_IN_WEEK)
            rv.adapter = DayAdapter().apply {
                val format = SimpleDateFormat("EEE", Locale.getDefault())
                val day = Calendar.getInstance()
                setItems((0 until DAYS_IN_WEEK).map {
                    // Labels follow the locale's first weekday; for example, with Monday (2)
                    // first, index 6 sets 8, which the lenient Calendar rolls over to Sunday,
                    // giving Mon to Sun.
                    day.set(Calendar.DAY_OF_WEEK, day.firstDayOfWeek + it)
                    format.format(day.time)
                })
            }
        }
        findCachedViewById(R.id.rvCalendarDate)?.let { rv ->
            rv as RecyclerView
            rv.layoutManager = GridLayoutManager(context, DAYS_IN_WEEK)
            rv.adapter = calendarAdapter
        }
        calendarAdapter.itemClickListener = CallbackDispatcher(this, 0)
        findCachedViewById(R.id.ivPreviousMonth)?.setOnClickListener(ViewClickHandler(this, 0))
        findCachedViewById(R.id.ivNextMonth)?.setOnClickListener(ClickDispatcher(this, 1))
        findCachedViewById(R.id.btnConfirm)?.setOnClickListener(ClickHandler(this, 1))
        // Renders the current month, since displayedTimeInMillis starts at now.
        updateCalendar()
    }

    /** Lays out the displayed month: whole weeks, days of other months marked as such. */
    fun updateCalendar() {
        val first = monthStart(displayedTimeInMillis, 0)
        findCachedViewById(R.id.tvCalendarMonth)?.let {
            (it as TextView).text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(first.time)
        }
        val day = first.clone() as Calendar
        // Backs up to the week start; with Sunday first, a month that begins on a Wednesday steps
        // back three days.
        while (day.get(Calendar.DAY_OF_WEEK) != day.firstDayOfWeek) day.add(Calendar.DATE, -1)
        val end = monthStart(displayedTimeInMillis, 1)
        val days = ArrayList<DanaCalendar>()
        // Keeps going past the month until the row is full: a 30-day month that starts on the
        // week's first day adds 30 days, then 5 more, for 35 cells.
        while (day.before(end) || days.size % DAYS_IN_WEEK != 0) {
            // Cloned because day keeps moving; without the copy every cell would share one
            // Calendar.
            val item = DanaCalendar(day.clone() as Calendar)
            item.type = getDayType(item.calendar)
            days.add(item)
            day.add(Calendar.DATE, 1)
        }
        calendarAdapter.setItems(days)
        // With March shown during March, 1 April lies after now, so the next arrow is disabled.
        findCachedViewById(R.id.ivNextMonth)?.isEnabled = !isNextMonthDisabled
        // Hidden on every render, month changes included.
        findCachedViewById(R.id.btnConfirm)?.visibility = View.GONE
    }

    fun renderMonth() = updateCalendar()

    fun refresh() = updateCalendar()

    /** The type a day has when not selected. */
    fun getDayType(calendar: Calendar): Int {
        val month = monthStart(displayedTimeInMillis, 0)
        return when {
            // The year is compared too, so the same month in another year counts as outside.
            calendar.get(Calendar.MONTH) != month.get(Calendar.MONTH) ||
                calendar.get(Calendar.YEAR) != month.get(Calendar.YEAR) -> CalendarType.OUTSIDE_MONTH.type
            // Checked after the month test, so outside days never reach the validator; a null
            // validator yields null rather than false, so the day stays ACTIVE.
            dateValidator?.isDateEnabled(calendar.timeInMillis) == false -> CalendarType.DISABLE.type
            else -> CalendarType.ACTIVE.type
        }
    }

    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Local midnight of the 1st, moved monthsAhead months on; for example, 15 March with 1 gives 1
     * April at 00:00.
     */
    private fun monthStart(millis: Long, monthsAhead: Int): Calendar =
        Calendar.getInstance().apply {
            timeInMillis = millis
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MONTH, monthsAhead)
        }

    companion object {
        private const val DAYS_IN_WEEK = 7
    }
}
