/*
 * Picker constraint that enables each day whose millis are at or before maxDateMillis. There is no
 * lower bound.
 */
package app.dashboard.chart

import android.os.Parcel
import com.google.android.material.datepicker.CalendarConstraints.DateValidator

class MaxDateValidator(private val maxDateMillis: Long) : DateValidator {

    override fun isValid(date: Long): Boolean {
        return date <= maxDateMillis
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }
}
