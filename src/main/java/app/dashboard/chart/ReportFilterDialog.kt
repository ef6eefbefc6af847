/*
 * Bottom sheet for choosing a report's period type and date range. The factory stores the type and
 * the start and end strings, in "yyyyMMdd" form, in the arguments. setDialogListeners parses them
 * into startDateMillis and endDateMillis, wires the date views and the radio group, checks the
 * current type and shows the dates as "dd MMM yyyy". The picker listeners in this package rewrite
 * those millis fields and DateRangeValidator reads them. After a change, notifyFilterListener
 * turns them back into "yyyyMMdd" strings for the listener.
 */
package app.dashboard.chart

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import app.ui.common.BaseBottomSheetDialogFragment
import app.ui.common.ClickDispatcher
import app.ui2.ViewClickHandler
import id.dana.component.formcomponent.DanaRadioButtonView
import id.dana.food.cashierapp.dashboardreport.model.FilterType
import id.dana.kasir.R
import java.text.SimpleDateFormat
import java.util.Date
import util.common.AppLocale

class ReportFilterDialog : BaseBottomSheetDialogFragment() {

    var filterType: FilterType? = null
    /**
     * These stay 0 until setDialogListeners parses the arguments. DateRangeSelectionListener and
     * DateSelectionListener overwrite the two bounds.
     */
    var startDateMillis: Long = 0L
    var endDateMillis: Long = 0L
    // Skips the listener call caused by the initial check in setDialogListeners.
    var ignoreCheckChange = true

    /**
     * The listener is held in a field only, unlike the values passed through arguments.
     */
    var filterListener: OnReportFilterListener? = null

    interface OnReportFilterListener {
        fun onFilterTypeChanged(type: FilterType)
        /**
         * Both strings are in "yyyyMMdd" form, as produced by notifyFilterListener.
         */
        fun onDateRangeChanged(selectedStartDate: String, selectedEndDate: String)
    }

    override fun getSheetContainer(): FrameLayout? {
        return view?.findViewById(R.id.flReportFilter)
    }

    override fun setDialogListeners() {
        super.setDialogListeners()

        arguments?.let {
            filterType = it.get(ARG_FILTER_TYPE) as FilterType
            // Parsed in the default time zone, so each bound is local midnight of that day. An
            // unparseable string makes parse throw.
            it.getString(ARG_START_DATE_STRING)?.let { startDateString ->
                startDateMillis = SimpleDateFormat(
                    "yyyyMMdd",
                    AppLocale.locale
                ).parse(startDateString)!!.time
            }
            it.getString(ARG_END_DATE_STRING)?.let { endDateString ->
                endDateMillis = SimpleDateFormat(
                    "yyyyMMdd",
                    AppLocale.locale
                ).parse(endDateString)!!.time
            }
        }

        view?.findViewById<TextView>(R.id.tvStartDate)?.setOnClickListener(
            ViewClickHandler(this, 1)
        )
        view?.findViewById<TextView>(R.id.tvEndDate)?.setOnClickListener(
            ClickDispatcher(this, 3)
        )
        // Registered before the initial check below, so that check's callback is the one swallowed
        // by ignoreCheckChange.
        view?.findViewById<RadioGroup>(R.id.rgDataFilter)
            ?.setOnCheckedChangeListener(ReportFilterCheckListener(this))

        // A null type leaves all three buttons unchecked.
        when (filterType) {
            FilterType.DAILY -> {
                requireView().findViewById<DanaRadioButtonView>(R.id.rbDaily).isChecked = true
            }
            FilterType.WEEKLY -> {
                requireView().findViewById<DanaRadioButtonView>(R.id.rbWeekly).isChecked = true
            }
            FilterType.MONTHLY -> {
                requireView().findViewById<DanaRadioButtonView>(R.id.rbMonthly).isChecked = true
            }
            else -> {
                // no-op
            }
        }

        // This reparses the argument strings rather than formatting the millis fields. It gives
        // the same day, since both paths use the same locale and zone.
        arguments?.let {
            it.getString(ARG_START_DATE_STRING)?.let { startDateString ->
                view?.findViewById<TextView>(R.id.tvStartDate)?.let {
                    val startDate =
                        SimpleDateFormat("yyyyMMdd", AppLocale.locale).parse(
                            startDateString
                        )!!
                    // The display form differs from the stored "yyyyMMdd" form: the month is shown
                    // as an abbreviated name.
                    it.text = SimpleDateFormat("dd MMM yyyy", AppLocale.locale).format(
                        startDate
                    )
                }
            }
            it.getString(ARG_END_DATE_STRING)?.let { endDateString ->
                view?.findViewById<TextView>(R.id.tvEndDate)?.let {
                    val endDate =
                        SimpleDateFormat("yyyyMMdd", AppLocale.locale).parse(
                            endDateString
                        )!!
                    it.text = SimpleDateFormat("dd MMM yyyy", AppLocale.locale).format(
                        endDate
                    )
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        setupBottomSheet(this, computeSheetHeight(dialog!!), 3)
    }

    override fun getDimAmount(): Float = 0.5f

    override fun getLayoutResId(): Int = R.layout.view_filter_bottomsheet

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Formats both bounds in the default zone, so a local-midnight start turns back into its
     * original string. An end set to now yields today's date.
     */
    fun notifyFilterListener() {
        filterListener?.onDateRangeChanged(
            SimpleDateFormat("yyyyMMdd", AppLocale.locale).format(Date(startDateMillis)),
            SimpleDateFormat("yyyyMMdd", AppLocale.locale).format(Date(endDateMillis))
        )
    }

    companion object {
        private const val ARG_FILTER_TYPE = "arg-filter-type"
        private const val ARG_START_DATE_STRING = "arg-start-date"
        private const val ARG_END_DATE_STRING = "arg-end-date"
    }

    object ReportFilterDialogFactory {
        fun newInstance(
            filterType: FilterType,
            startDateString: String,
            endDateString: String,
            reportFilterDialogListener: OnReportFilterListener
        ): ReportFilterDialog {
            // The arguments hold the type and both strings, while the listener is set directly on
            // the new instance.
            return ReportFilterDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FILTER_TYPE, filterType)
                    putString(ARG_START_DATE_STRING, startDateString)
                    putString(ARG_END_DATE_STRING, endDateString)
                }
                filterListener = reportFilterDialogListener
            }
        }
    }
}
