/*
 * Confirm-button handler shared by two date pickers and chosen by type. When type is 0, a
 * single-date picker's day becomes the report filter dialog's end date. Any other value means a
 * range picker whose pair fills the discount screen's start and end. The target must be of the
 * matching class, or the cast throws.
 */
package app.dashboard.chart

import android.widget.TextView
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.util.Pair
import util.common.AppLocale

class DateSelectionListener(val target: Any, val type: Int) : MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any) {
        when (type) {
            0 -> {
                val newDate = selection as Long
                // Only the end changes here. The start stays as it was, and no clamping to now is
                // applied, unlike in DateRangeSelectionListener.
                val formattedDate = newDate
                (target as ReportFilterDialog).endDateMillis = formattedDate
                (target as ReportFilterDialog).view?.findViewById<TextView>(R.id.tvEndDate)?.let {
                    it.text = SimpleDateFormat("dd MMM yyyy", AppLocale.locale).format(
                        Date(formattedDate)
                    )
                }
                (target as ReportFilterDialog).notifyFilterListener()
            }

            else -> {
                val newDate = (selection as Pair<Long?, Long?>)
                (target as MenuDiscountActivity).startDate = newDate.first
                (target as MenuDiscountActivity).endDate = newDate.second
                // Either bound of the pair may be null. The activity fields take the null as is,
                // but a null bound leaves its text field untouched. Shown values use the full
                // month name in the device default locale.
                val startDate = newDate.first
                if (startDate != null) {
                    (target as MenuDiscountActivity).findViewById<EditTextFieldView?>(R.id.etfvTanggalAwal)
                        ?.setText(
                            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(
                                Date(startDate)
                            )
                        )

                }

                val endDate = newDate.second
                if (endDate != null) {
                    (target as MenuDiscountActivity).findViewById<EditTextFieldView?>(R.id.etfvTanggalBerakhir)
                        ?.setText(
                            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(
                                Date(endDate)
                            )
                        )

                }
            }
        }
    }
}
