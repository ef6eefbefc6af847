/*
 * Handles the confirm button of a single-date picker for the report filter. The picked day becomes
 * the dialog's start and an end is derived from it. Both text views then show the new dates as "dd
 * MMM yyyy", and the dialog reports the range through notifyFilterListener.
 */
package app.dashboard.chart

import android.widget.TextView
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import id.dana.kasir.R
import java.util.Calendar
import java.util.Date
import util.common.DateTimeHelper

class DateRangeSelectionListener(private val dialog: ReportFilterDialog) : MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any) {
        val newDate = selection as Long
        // The range ends 13 days after the chosen start, but never later than now.
        val calendar = DateTimeHelper.addToCalendar(Calendar.DAY_OF_MONTH, newDate, 13)
        val formattedDate = calendar.timeInMillis
        val currentDate = Calendar.getInstance().timeInMillis
        dialog.startDateMillis = newDate
        // Example: a start picked 20 days ago ends 7 days ago, while one picked 5 days ago ends
        // now.
        dialog.endDateMillis = if (formattedDate < currentDate) formattedDate else currentDate

        dialog.view?.findViewById<TextView>(R.id.tvStartDate)?.let {
            it.text = DateTimeHelper.formatDate(
                "dd MMM yyyy",
                Date(dialog.startDateMillis)
            )
        }
        dialog.view?.findViewById<TextView>(R.id.tvEndDate)?.let {
            it.text = DateTimeHelper.formatDate(
                "dd MMM yyyy",
                Date(dialog.endDateMillis)
            )
        }
        dialog.notifyFilterListener()
    }
}
