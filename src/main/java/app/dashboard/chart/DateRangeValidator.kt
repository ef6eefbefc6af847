/*
 * Picker constraint that enables only days between the dialog's start and end, further capped by a
 * fixed limit given at construction.
 */
package app.dashboard.chart

import android.os.Parcel
import com.google.android.material.datepicker.CalendarConstraints.DateValidator

class DateRangeValidator(
    private val dialog: ReportFilterDialog,
    private val endDateMillis: Long
) : DateValidator {

    override fun isValid(date: Long): Boolean {
        if (dialog.startDateMillis <= date && date <= endDateMillis) {
            // The dialog fields are read on every call, so range changes take effect at once.
            return date <= dialog.endDateMillis
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }
}
