/*
 * Shows calendar dates in a recycler list, choosing one of four cell layouts for each date from
 * its CalendarType value. getItemViewType turns each item into a view type, and onCreateViewHolder
 * maps that type back to a holder. Every holder then fills its cell the same way, writing the
 * date's day of month into tvDate through bindDate.
 */
package app.ui.calendar

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.DanaCalendar
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.food.baseui.richview.calendarView.model.CalendarType
import id.dana.kasir.R
import java.util.Calendar

class CalendarAdapter : BaseRecyclerAdapter<BaseViewHolder<DanaCalendar>, DanaCalendar>() {
    override fun getItemViewType(position: Int): Int {
        // A missing item gets the DISABLE type, so it is drawn with the disabled layout.
        return getItem(position)?.type ?: CalendarType.DISABLE.type
    }

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        // Any type value that is not listed here, DISABLE included, falls through to the disabled
        // holder.
        return when (viewType) {
            CalendarType.ACTIVE.type -> ActiveDateHolder(parent)

            CalendarType.OUTSIDE_MONTH.type -> OutsideMonthHolder(parent)

            CalendarType.SELECTED.type -> SelectedDateHolder(parent)

            else -> DisabledDateHolder(parent)
        }
    }

    /**
     * The four holders differ only in their layout resource; each passes its item and view to the
     * shared bindDate.
     */
    inner class ActiveDateHolder(parent: RecyclerView) :
        BaseViewHolder<DanaCalendar>(
            context = parent.context,
            layoutRes = R.layout.item_calendar,
            parent = parent
        ) {
        override fun bind(t: DanaCalendar?) {
            this@CalendarAdapter.bindDate(t as DanaCalendar?, itemView)
        }
    }

    inner class OutsideMonthHolder(parent: RecyclerView) :
        BaseViewHolder<DanaCalendar>(
            context = parent.context,
            layoutRes = R.layout.item_calendar_outside_month,
            parent = parent
        ) {
        override fun bind(t: DanaCalendar?) {
            this@CalendarAdapter.bindDate(t as DanaCalendar?, itemView)
        }
    }

    inner class SelectedDateHolder(parent: RecyclerView) :
        BaseViewHolder<DanaCalendar>(
            context = parent.context,
            layoutRes = R.layout.item_calendar_selected,
            parent = parent
        ) {
        override fun bind(t: DanaCalendar?) {
            this@CalendarAdapter.bindDate(t as DanaCalendar?, itemView)
        }
    }

    inner class DisabledDateHolder(parent: RecyclerView) :
        BaseViewHolder<DanaCalendar>(
            context = parent.context,
            layoutRes = R.layout.item_calendar_disable,
            parent = parent
        ) {
        override fun bind(t: DanaCalendar?) {
            this@CalendarAdapter.bindDate(t as DanaCalendar?, itemView)
        }

    }

    companion object {
        /**
         * Declared as an extension on CalendarAdapter, so the holders reach it through
         * this@CalendarAdapter. A null item or a missing tvDate leaves the text unchanged. For
         * example, a calendar set to 7 March shows "7".
         */
        fun CalendarAdapter.bindDate(item: DanaCalendar?, itemView: View) {
            item?.run {
                itemView.findViewById<TextView>(R.id.tvDate)?.text =
                    calendar.get(Calendar.DAY_OF_MONTH).toString()
            }
        }
    }
}
