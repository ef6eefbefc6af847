/*
 * Bottom sheet that lets the user pick daily, weekly or monthly reporting with no date range. The
 * factory puts the filter type in the arguments and the listener in a field. setDialogListeners
 * then reads the type, attaches NoDateFilterCheckListener and checks the matching button. That
 * programmatic check fires the listener once, and ignoreCheckChange swallows it, so only user
 * choices are reported.
 */
package app.dashboard.chart

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RadioGroup
import app.ui.common.BaseBottomSheetDialogFragment
import id.dana.component.formcomponent.DanaRadioButtonView
import id.dana.food.cashierapp.dashboardreport.model.FilterType
import id.dana.kasir.R

class NoDateFilterDialog : BaseBottomSheetDialogFragment() {

    var filterType: FilterType? = null
    // Skips the listener call caused by the initial check in setDialogListeners.
    var ignoreCheckChange = true

    var filterListener: OnNoDateFilterListener? = null

    interface OnNoDateFilterListener {
        fun onFilterSelected(type: FilterType)
    }

    override fun getSheetContainer(): FrameLayout? {
        return view?.findViewById(R.id.flReportFilter)
    }

    override fun setDialogListeners() {
        super.setDialogListeners()

        arguments?.let {
            // The arguments must carry a filter type; a missing one makes this cast throw.
            filterType = it.get(ARG_FILTER_TYPE) as FilterType
        }

        // This is attached before the initial check below, so that the check's callback consumes
        // ignoreCheckChange.
        view?.findViewById<RadioGroup>(R.id.rgDataFilter)
            ?.setOnCheckedChangeListener(NoDateFilterCheckListener(this))

        // A null type checks nothing and leaves every button clear.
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
    }

    override fun onStart() {
        // This runs after super.onStart, which shows the dialog these helpers adjust.
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        // The dialog must be non-null here, or the !! throws.
        setupBottomSheet(this, computeSheetHeight(dialog!!), 3)
    }

    override fun getDimAmount(): Float = 0.5f

    override fun getLayoutResId(): Int = R.layout.view_filter_no_date_bottomsheet

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_FILTER_TYPE = "arg-filter-type"
    }

    object NoDateFilterDialogFactory {
        /**
         * The listener set here is not part of the arguments.
         */
        fun newInstance(
            filterType: FilterType,
            onFilterSelectedListener: OnNoDateFilterListener
        ): NoDateFilterDialog {
            val reportFilterDialog = NoDateFilterDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARG_FILTER_TYPE, filterType)
            reportFilterDialog.also {
                it.arguments = bundle
                it.filterListener = onFilterSelectedListener
            }
            return reportFilterDialog
        }
    }
}
