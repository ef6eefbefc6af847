/*
 * Routes a view click to one of several screen actions, chosen by the integer type given at
 * construction. Each branch casts target to the class that action needs, so a target that does not
 * match its type code throws ClassCastException on click. Codes 0 to 9 have their own actions, and
 * any other code opens the menu-management screen. Several branches go through findCachedViewById
 * lookups and skip that step when the view is absent.
 */
package app.scanner

import viewutil.findCachedViewById
import app.cashier.actions.CallbackDispatcher as ConfirmButtonListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cashier.defaultamount.ui.DefaultAmountFragment as DefaultAmountDialogFragment
import cashier.defaultamount.ui.AddAmountLambda as DefaultAmountSubmitCallback
import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.pin.presentation.PinSetupActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity
import id.dana.food.danafoodapp.managemenu.ManageMenuActivity
import id.dana.kasir.R
import app.transaction.filter.TransactionHistoryFilterFragment
import viewutil.ViewUtils
import databinding.PinSetupBinding
import app.settings.adapter.SolreTecAdapter
import app.calendar.CalendarDateValidator
import colors.ColorResources

class ActionClickListener(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The target may be a Fragment or an Activity; both branches are checked below.
                val host: Any? = target
                // The host's onActivityResult must check for this same request code to receive the
                // picked image.
                val requestCode = 10

                val startPickerIntent = Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startPickerIntent.setType("image/*")
                // When the host is neither a Fragment nor an Activity, the click does nothing.
                if (host is Fragment) {
                    host.startActivityForResult(startPickerIntent, requestCode)
                } else if (host is Activity) {
                    host.startActivityForResult(startPickerIntent, requestCode)
                }
            }
            1 -> {
                val responseView = target as ResponseView

                // Nothing happens when no back callback is set.
                responseView.backCallback?.invoke()
            }
            2 -> {
                val activity = target as DefaultAmountActivity

                val listener = DefaultAmountSubmitCallback(activity)

                val dialog = DefaultAmountDialogFragment()
                val args = Bundle()
                // The dialog is opened with a null default amount under the "default-amount" key.
                args.putString("default-amount", null)
                dialog.arguments = args
                // The selection callback is attached before show, so it is in place when the
                // dialog first appears.
                dialog.onAmountSelected = listener
                dialog.show(activity.supportFragmentManager, "DefaultAmountDialogFragment")
            }
            3 -> {
                val homepageActivity = target as HomePageActivity

                homepageActivity.refreshPage(false)
            }
            4 -> {
                val danaKeyboardActionView = target as DanaKeyboardActionView

                // The empty-shop check runs first; then the payment menu is hidden and the
                // keyboard menu shown, and each step is skipped if its view is missing.
                danaKeyboardActionView.actionListener?.onCheckEmptyShop()
                (danaKeyboardActionView.findCachedViewById(R.id.clKeyboardPaymentMenu) as ConstraintLayout?)?.let { keyboardPaymentMenu ->
                    ViewUtils.hide(keyboardPaymentMenu)
                }
                (danaKeyboardActionView.findCachedViewById(R.id.clKeyboardMenu) as ConstraintLayout?)?.let { keyboardMenu ->
                    ViewUtils.show(keyboardMenu)
                }
            }
            5 -> {
                val toggleView = target as PaymentDialogActionView

                toggleView.actionListener?.onRetry()
            }
            6 -> {
                val pinSetupActivity = target as PinSetupActivity

                val binding = pinSetupActivity.getBinding() as PinSetupBinding
                // The label's current text serves as the visibility state. If it reads pin_show,
                // the PIN is revealed and the label switches to pin_hide; otherwise every
                // character is masked and the label switches back. Both paths remove the pending
                // mask runnable so a scheduled masking cannot override the new state.
                if (binding.tvPinVisibility.getText().toString() == pinSetupActivity.getString(R.string
                                .pin_show)) {
                    binding.pinEntry.showPin = true
                    binding.pinEntry.maskHandler.removeCallbacks(binding.pinEntry.maskRunnable)
                    binding.pinEntry.invalidate()
                    binding.tvPinVisibility.setText(pinSetupActivity.getString(R.string.pin_hide))
                } else {
                    binding.pinEntry.showPin = false
                    binding.pinEntry.maskHandler.removeCallbacks(binding.pinEntry.maskRunnable)
                    binding.pinEntry.revealLastChar = false
                    binding.pinEntry.maskAll = true
                    binding.pinEntry.invalidate()
                    binding.tvPinVisibility.setText(pinSetupActivity.getString(R.string.pin_show))
                }
            }
            7 -> {
                val fragment = target as TransactionHistoryFilterFragment

                // The calendar is toggled first, and then the calendar view is configured.
                fragment.toggleCalendar()

                val startDate = fragment.startDate
                (fragment.findCachedViewById(R.id.dcvCalendar) as DanaCalendarView?)?.let {
                    // A fresh validator limits selectable dates to the last seven days.
                    val dateValidator = CalendarDateValidator()
                    // The displayed month is set to the fragment's start date before
                    // updateCalendar, so the redraw uses it.
                    it.displayedTimeInMillis = startDate
                    it.dateValidator = dateValidator
                    it.updateCalendar()
                }
                (fragment.findCachedViewById(R.id.dcvCalendar) as DanaCalendarView?)?.let {
                    // Date picks from the calendar are routed to the fragment through action code
                    // 7 of the dispatcher.
                    val listener = ConfirmButtonListener(fragment, 7)
                    it.dateSelectedListener = listener
                }
            }
            8 -> {
                val activity = target as TransactionDetailActivity

                activity.requestTransactionDetail()
            }
            9 -> {
                val viewHolder = target as SolreTecAdapter.SolreTecItemViewHolder

                // The description's visibility and the arrow icon flip together. If the
                // description view is missing, the comparison is false and the else branch runs,
                // where the null-safe calls do nothing to the missing view.
                if (viewHolder.itemView.findViewById<LinearLayout>(R.id
                                .llSolreTecDescription)?.visibility == View.GONE) {
                    viewHolder.itemView.findViewById<LinearLayout>(R.id
                            .llSolreTecDescription)?.visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<ImageView>(R.id.ivSolreTecArrow)?.setImageDrawable(ColorResources.getDrawable(viewHolder.parentView.context, R.drawable.ic_arrow_up))
                } else {
                    viewHolder.itemView.findViewById<LinearLayout>(R.id
                            .llSolreTecDescription)?.visibility = View.GONE
                    viewHolder.itemView.findViewById<ImageView>(R.id.ivSolreTecArrow)?.setImageDrawable(ColorResources.getDrawable(viewHolder.parentView.context, R.drawable.ic_arrow_down))
                }
            }
            else -> {
                // Reached for any type outside 0 to 9.
                val activity = target as HomePageDanaFoodActivity

                val intent = Intent(activity, ManageMenuActivity::class.java)
                // A missing merchant id extra is forwarded as an empty string, and the shop id
                // comes from the activity.
                intent.putExtra("merchantIdKey", activity.getIntent().getStringExtra(
                        "merchantIdKey") ?: "")
                intent.putExtra("shopIdKey", activity.getShopId())
                activity.startActivity(intent)
            }
        }
    }
}
