/*
 * Routes clicks from many screens through one listener. Kind picks one of eleven actions, and
 * target is cast to the type that action needs, so a mismatched pair fails with ClassCastException
 * only when clicked. Kinds 0 to 9 each have a branch, and any other value falls to the image
 * upload permission request. Most branches change the target's own views or state directly.
 * Several do nothing when a cached child view or optional helper is null.
 */
package app.ui2

import viewutil.findCachedViewById
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.dashboard.chart.DateRangeSelectionListener
import app.dashboard.chart.MaxDateValidator
import app.dashboard.chart.ReportFilterDialog
import app.helpcenter2.HelpCenterBottomSheetFragment
import app.transaction.filter.TransactionHistoryFilterFragment
import app.widgets.ImageUploadView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import id.dana.food.baseui.richview.PinEntryEditText
import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import id.dana.food.baseutil.tracker.CallCenterProperty
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.food.cashierapp.pin.richView.InputPinView
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.kasir.R
import permission.PermissionManager
import viewutil.ViewUtils
import java.util.Calendar
import java.util.Collections

// Shared click listener; kind selects the action performed on target.
class ViewClickHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Steps the shown month back by one. Calendar.add rolls the year over, so month 0
            // becomes month 11 of the previous year; renderMonth then redraws.
            0 -> (target as DanaCalendarView).run {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = selectedMonthMillis
                calendar.add(Calendar.MONTH, -1)
                selectedMonthMillis = calendar.timeInMillis
                renderMonth()
            }
            1 -> (target as ReportFilterDialog).run {
                val dateRangePickerDialogBuilder = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(R.string.date_picker_title)
                // Captured at click time, so the bound given to MaxDateValidator is the moment of
                // the click.
                val currentDate = Calendar.getInstance().timeInMillis
                val calendarConstraints = CalendarConstraints.Builder()
                    .setOpenAt(selectedDate)
                    .setValidator(MaxDateValidator(currentDate))
                    .build()
                dateRangePickerDialogBuilder.setCalendarConstraints(calendarConstraints)
                    .setSelection(selectedDate)
                    .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                val datePicker = dateRangePickerDialogBuilder.build()
                datePicker.addOnPositiveButtonClickListener(DateRangeSelectionListener(this))
                // The picker opens at and preselects selectedDate, and a confirmed pick reaches
                // DateRangeSelectionListener. When the dialog has no activity, nothing is shown.
                activity?.supportFragmentManager?.let { datePicker.show(it, datePicker.toString()) }
            }
            // Any return value of the callback is discarded.
            2 -> (target as Function0<*>).invoke()
            // Does nothing while the keyboard view has no listener.
            3 -> (target as DanaKeyboardActionView).listener?.onCheckPaymentFeatures()
            4 -> (target as LoginActivity).run {
                val source = CallCenterProperty.LOGIN_SOURCE.invoke()
                // The login source from CallCenterProperty is passed to the sheet, which is shown
                // on the activity's fragment manager.
                HelpCenterBottomSheetFragment(source).show(supportFragmentManager, HelpCenterBottomSheetFragment(null).tag)
            }
            5 -> (target as InputPinView).run {
                // The current label decides the direction. A pin_show label means reveal and
                // relabel to pin_hide; any other label means mask and relabel to pin_show.
                val toggleButton = findCachedViewById(R.id.btnPinToggle) as AppCompatTextView?
                if (toggleButton?.text.toString() == resources.getString(R.string.pin_show)) {
                    (findCachedViewById(R.id.pinEntryEditText) as PinEntryEditText?)?.let {
                        it.isPinVisible = true
                        // Removes any pending maskRunnable from maskHandler so it cannot run after
                        // this change; invalidate then redraws with the new flags.
                        it.maskHandler.removeCallbacks(it.maskRunnable)
                        it.invalidate()
                    }
                    (findCachedViewById(R.id.btnPinToggle) as AppCompatTextView?)?.text =
                        resources.getString(R.string.pin_hide)
                } else {
                    (findCachedViewById(R.id.pinEntryEditText) as PinEntryEditText?)?.let {
                        it.isPinVisible = false
                        it.maskHandler.removeCallbacks(it.maskRunnable)
                        // Hiding also resets isRevealing and sets shouldMask, flags that the
                        // reveal path leaves alone.
                        it.isRevealing = false
                        it.shouldMask = true
                        it.invalidate()
                    }
                    (findCachedViewById(R.id.btnPinToggle) as AppCompatTextView?)?.text =
                        resources.getString(R.string.pin_show)
                }
            }
            // Skipped when updateHelper is null.
            6 -> (target as InAppUpdateManager).updateHelper?.startUpdateDialog()
            7 -> (target as TransactionHistoryFilterFragment).dismiss()
            8 -> (target as TransactionDetailActivity).run {
                val hiddenLayout = findCachedViewById(R.id.llTransactionDetailHideable) as LinearLayout?
                var imageView: AppCompatImageView?
                if (hiddenLayout != null) {
                    // Only GONE counts as collapsed, so an INVISIBLE section is set to GONE as
                    // well. The arrow shows down when expanded and up when collapsed.
                    if (hiddenLayout.visibility == View.GONE) {
                        hiddenLayout.visibility = View.VISIBLE
                        imageView = findCachedViewById(R.id.ivTransactionDetailHideButton) as AppCompatImageView?
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.ic_arrow_down)
                        }
                    } else {
                        hiddenLayout.visibility = View.GONE
                        imageView = findCachedViewById(R.id.ivTransactionDetailHideButton) as AppCompatImageView?
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.ic_arrow_up)
                        }
                    }
                }
                // Returns from onClick itself, since run is inline. Nothing follows the when
                // block, so the effect is the same as falling through.
                return
            }
            9 -> (target as ManageMenuDetailActivity).run {
                val errorLayout = findCachedViewById(R.id.clSomethingError) as ConstraintLayout?
                if (errorLayout != null) {
                    ViewUtils.hide(errorLayout)
                }
                // The error layout is hidden first, if present, then init() runs again on the
                // activity.
                init()
            }
            else -> (target as ImageUploadView).run {
                if (context != null) {
                    // The builder stays null when context is neither an AppCompatActivity nor a
                    // Fragment. With no manager yet, the click then does nothing.
                    var builder: PermissionManager.Builder? = null
                    if (context is AppCompatActivity) {
                        builder = PermissionManager.Builder(context as AppCompatActivity)
                    } else if (context is Fragment) {
                        builder = PermissionManager.Builder(context as Fragment)
                    }
                    // The PermissionManager is built only on the first click that has a usable
                    // builder; later clicks reuse it, and request() is called whenever one exists.
                    if (permissionManager == null && builder != null) {
                        val permissions = arrayOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                        Collections.addAll(builder.permissions, *permissions)
                        builder.listener = permissionListener
                        permissionManager = PermissionManager(builder)
                    }
                    permissionManager?.request()
                }
            }
        }

    }
}
