/*
 * Runs one click action chosen by actionId, casting target to the type that action needs. The
 * actions go back, page a calendar, fire a tooltip action, open a date picker, run a keyboard
 * action, dismiss a snackbar or sheet, apply a transaction filter, toggle an amount list, or close
 * a screen with a result. No state is shared between clicks beyond what target holds.
 */
package app.ui.common

import viewutil.findCachedViewById
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.chart.DateRangeValidator
import app.dashboard.chart.DateSelectionListener
import app.dashboard.chart.ReportFilterDialog
import app.order.ui.SubmittedBottomSheet
import app.transaction.filter.TransactionHistoryFilterFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import id.dana.food.cashierapp.transaction.view.filter.enum_.FilterDateType
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.kasir.R
import app.adapter.StoreIdAdapter
import viewutil.ViewUtils
import transaction.history.TransactionHistoryFilter
import java.util.Calendar

/**
 * target must be the type that actionId's case casts it to, or the click throws
 * ClassCastException. Any id outside 0 to 9 falls to the SubmittedBottomSheet case.
 */
class ClickDispatcher(private val target: Any, private val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> (target as id.dana.food.baseui.BaseActivity).onBackPressed()
            1 -> {
                val calendarView = target as DanaCalendarView
                // Calendar.add rolls the year, so a December display moves to January of the next
                // year. Nothing happens while the view reports the next month disabled.
                if (!calendarView.isNextMonthDisabled) {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = calendarView.displayedTimeInMillis
                    cal.add(Calendar.MONTH, 1)
                    calendarView.displayedTimeInMillis = cal.timeInMillis
                    calendarView.updateCalendar()
                }
            }
            2 -> {
                val tooltipView = target as tooltip.SimpleTooltipView
                // Clicks on a tooltip without an action listener do nothing.
                if (tooltipView.actionListener != null) {
                    tooltipView.actionListener!!.onActionClick()
                }
            }
            3 -> {
                val reportFilterDialog = target as ReportFilterDialog
                // Builds a single-date picker that is preselected and opened at the dialog's end
                // date. The validator is also given the current time.
                val dateRangePickerDialogBuilder = MaterialDatePicker.Builder.datePicker()
                dateRangePickerDialogBuilder.setTitleText(R.string.date_picker_title)
                dateRangePickerDialogBuilder.setSelection(reportFilterDialog.endDateMillis)
                val timeInMillis = Calendar.getInstance().timeInMillis
                val calendarConstraints = CalendarConstraints.Builder()
                    .setOpenAt(reportFilterDialog.endDateMillis)
                    .setValidator(DateRangeValidator(reportFilterDialog, timeInMillis))
                    .build()
                dateRangePickerDialogBuilder.setCalendarConstraints(calendarConstraints)
                dateRangePickerDialogBuilder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                val datePicker = dateRangePickerDialogBuilder.build()
                // The chosen date reaches the report dialog through DateSelectionListener, created
                // with id 0.
                datePicker.addOnPositiveButtonClickListener(DateSelectionListener(reportFilterDialog, 0))
                // Without an attached activity there is no fragment manager, so the picker is not
                // shown.
                val fm = reportFilterDialog.activity?.supportFragmentManager
                if (fm != null) datePicker.show(fm, datePicker.toString())
            }
            4 -> (target as id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView).onActionButtonClicked()
            5 -> (target as com.google.android.material.snackbar.Snackbar).dismiss()
            6 -> {
                // Gathers the start and end dates, the selected status and type, and the store ids
                // into one TransactionHistoryFilter. It hands that filter to the filter listener,
                // if there is one, then dismisses the filter sheet.
                val transactionHistoryFilterFragment = target as TransactionHistoryFilterFragment
                val logger = transactionHistoryFilterFragment.filterListener
                val transactionHistoryFilter = transactionHistoryFilterFragment.formatDateFilter(FilterDateType.START_DATE)
                val instance = transactionHistoryFilterFragment.formatDateFilter(FilterDateType.END_DATE)
                val storeIdAdapter = transactionHistoryFilterFragment.statusAdapter.getSelectedItem()
                // If no status item is selected, toString on the null filter gives the text
                // "null", not a null value.
                val transactionHistoryFilter2 = storeIdAdapter?.filter.toString()
                val typeAdapter = transactionHistoryFilterFragment.typeAdapter.getSelectedItem()
                val transactionHistoryFilter3 = typeAdapter?.filter
                // In all-stores mode every adapter item except the first is sent, so items [x, A,
                // B] give [A, B]. Otherwise only the spinner's selected item is sent.
                val arrayList: kotlin.collections.List<String> =
                    if (transactionHistoryFilterFragment.isAllStoreSelected) {
                        val safeStoreIds =
                            (transactionHistoryFilterFragment.findCachedViewById(R.id.spStoreId) as Spinner?)?.adapter

                        // A missing spinner or adapter stops the click here with a
                        // NullPointerException.
                        if (safeStoreIds == null) {
                            throw NullPointerException("null cannot be cast to non-null type id.dana.food.cashierapp.transaction.view.adapter.StoreIdAdapter")
                        }

                        (safeStoreIds as StoreIdAdapter).items.drop(1)
                    } else {
                        listOf((transactionHistoryFilterFragment.findCachedViewById(R.id.spStoreId) as Spinner).selectedItem.toString())
                    }
                val filterData = TransactionHistoryFilter(
                    transactionHistoryFilter,
                    instance,
                    transactionHistoryFilter2,
                    transactionHistoryFilter3,
                    arrayList,
                    transactionHistoryFilterFragment.isAllStoreSelected,
                    transactionHistoryFilterFragment.calendarEnabled
                )
                // The sheet is dismissed even when no listener receives the filter.
                logger?.onFilterApplied(filterData)
                transactionHistoryFilterFragment.dismiss()
            }
            7 -> {
                val transactionDetailActivity = target as TransactionDetailActivity
                val rvTransactionDetailAmount =
                    transactionDetailActivity.getCachedView(R.id.rvTransactionDetailAmount) as RecyclerView?
                if (rvTransactionDetailAmount != null) {
                    // A visible list collapses and its arrow changes to up. Any other visibility
                    // expands the list and sets the down arrow. Nothing happens if the list is not
                    // found.
                    if (rvTransactionDetailAmount.visibility == View.VISIBLE) {
                        ViewUtils.collapse(rvTransactionDetailAmount)
                        (transactionDetailActivity.getCachedView(R.id.ivTransactionDetailToggleAmount) as AppCompatImageView?)
                            ?.setImageResource(R.drawable.ic_arrow_up)
                    } else {
                        ViewUtils.expand(rvTransactionDetailAmount)
                        (transactionDetailActivity.getCachedView(R.id.ivTransactionDetailToggleAmount) as AppCompatImageView?)
                            ?.setImageResource(R.drawable.ic_arrow_down)
                    }
                }
            }
            8 -> {
                val manageMenuDetailActivity = target as ManageMenuDetailActivity
                // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees a cancel.
                manageMenuDetailActivity.setResult(0)
                manageMenuDetailActivity.finish()
            }
            9 -> {
                val menuDiscountActivity = target as MenuDiscountActivity
                // Same cancel result as the menu detail case.
                menuDiscountActivity.setResult(0)
                menuDiscountActivity.finish()
            }
            else -> {
                val submittedBottomSheet = target as SubmittedBottomSheet
                // Dismisses first, allowing state loss, then passes the same clicked view to the
                // secondary listener if one is set.
                submittedBottomSheet.dismissAllowingStateLoss()
                val listener = submittedBottomSheet.secondaryListener
                if (listener != null) listener.onClick(view)
            }
        }
    }
}
