/*
 * Routes clicks for many screens through one View.OnClickListener. Each instance pairs a
 * LifecycleOwner with an integer kind, and onClick casts the owner to the class that kind belongs
 * to before acting on it. A branch either calls back into the owner, reads its cached views to
 * validate input and passes the values to its presenter or view model, or starts another activity.
 * The kind fixed at construction must match the owner's real class, because a mismatch makes the
 * cast throw ClassCastException on the first click.
 */
package app.click

import viewutil.findCachedViewById
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import org.threeten.bp.DateTimeUtils
import com.google.android.material.textfield.TextInputLayout
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import id.dana.food.baseui.richview.calendarView.model.CalendarType
import id.dana.food.baseutil.tracker.CallCenterProperty
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterSettingActivity
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.transaction.enum_.TransactionStatus
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.danafoodapp.managemenudetail.model.MenuDetailViewType
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.food.danafoodapp.richview.DropdownTextFieldView
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.food.danafoodapp.richview.MenuPictureView
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney
import id.dana.kasir.R
import java.util.regex.Pattern
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import app.payment.qris.PaymentShopListFragment
import app.paymentlink.PaymentLinkFragment
import app.pinlogin.ForgetPinBottomSheetFragment as LoginFragment
import sharing.KeyboardUtil
import shop.event.ShopEventPresenter
import app.transaction.filter.TransactionHistoryFilterFragment
import app.food.model.CreateFoodSpec
import app.food.model.UpdateFoodSpec
import app.dialog3.AppDialog
import food.menudetail.NoOpViewAction
import app.order.ui.SubmittedBottomSheet

/**
 * Kinds 0 to 10 each pick one owner type, and any other value falls into the final branch.
 */
class ClickHandler(val owner: LifecycleOwner, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The primary callback runs first, and the sheet is then dismissed only when its
            // dismissOnPrimaryClick flag is true.
            0 -> {
                val t = owner as SimpleBottomSheetWithImageAndButton
                t.onPrimaryButtonClick.invoke()
                if (t.dismissOnPrimaryClick) {
                    t.dismiss()
                }
            }
            1 -> {
                val t = owner as DanaCalendarView
                // Takes the first adapter item whose type equals the SELECTED type. With null
                // items or no selected item the listener is not called, but the confirm button
                // below is still hidden.
                val targetDate = t.calendarAdapter.items?.firstOrNull { it.type == CalendarType.SELECTED.type }
                targetDate?.run {
                    t.dateSelectedListener?.onDateSelected(calendar.timeInMillis)
                }
                (t.findCachedViewById(R.id.btnConfirm) as DanaButtonPrimaryView?)?.visibility = View.GONE
            }
            2 -> {
                val t = owner as HelpCenterSettingActivity
                // This cast is non-null, so a missing hcvHelpCenter view throws here instead of
                // being skipped like the nullable casts elsewhere.
                val v = t.findCachedViewById(R.id.hcvHelpCenter) as HelpCenterView
                v.dialCallCenter()
            }
            3 -> {
                val t = owner as DanaKeyboardActionView
                t.showPaymentForm()
            }
            4 -> {
                val t = owner as PaymentShopListFragment
                t.dismiss()
            }
            5 -> {
                val t = owner as PaymentLinkFragment
                // The service is cast without a null check, so with no attached activity this line
                // throws before anything is copied.
                val clipboard: ClipboardManager = t.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The link is stored as a plain-text clip labelled PaymentLink, and a short toast
                // then confirms the copy.
                val clip: ClipData = ClipData.newPlainText("PaymentLink", t.paymentLink)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(t.activity, t.getString(R.string.payment_link_copied), Toast.LENGTH_SHORT).show()
            }
            6 -> {
                val t = owner as LoginFragment
                // Hides the keyboard and clears both field errors first, so only the errors from
                // this attempt are shown.
                KeyboardUtil.hideKeyboard(t.activity)
                (t.findCachedViewById(R.id.etPassword) as TextFieldView?)?.setError("")
                (t.findCachedViewById(R.id.etEmail) as TextFieldView?)?.setError("")
                // Requires one or more local-part characters, an @, one or more dot-terminated
                // domain labels and a final part of two to six letters.
                val emailPattern = "^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$"
                var ok = true
                if (!Pattern.compile(emailPattern).matcher((t.findCachedViewById(R.id.etEmail) as TextFieldView?)?.getText().toString()).matches() && (t.findCachedViewById(R.id.etPassword) as TextFieldView?)?.getText().toString().length < 6) {
                    (t.findCachedViewById(R.id.etEmail) as TextFieldView?)?.setError(t.getString(R.string.error_email))
                    (t.findCachedViewById(R.id.etPassword) as TextFieldView?)?.setError(t.getString(R.string.error_password))
                    ok = false;
                } else if (!Pattern.compile(emailPattern).matcher((t.findCachedViewById(R.id.etEmail) as TextFieldView?)?.getText().toString()).matches()) {
                    (t.findCachedViewById(R.id.etEmail) as TextFieldView?)?.setError(t.getString(R.string.error_email))
                    ok = false;
                } else if ((t.findCachedViewById(R.id.etPassword) as TextFieldView?)?.getText().toString().length < 6) {
                    (t.findCachedViewById(R.id.etPassword) as TextFieldView?)?.setError(t.getString(R.string.error_password))
                    ok = false;
                }
                // When validation fails nothing else happens, and the field errors are the only
                // feedback.
                if (ok) {
                    t.showLoading()
                    val model: ShopEventPresenter = t.viewModel
                    // Loading is shown before the presenter receives the email and password text,
                    // which is read again from the fields.
                    model.handleAction((t.findCachedViewById(R.id.etEmail) as TextFieldView?)?.getText().toString(), (t.findCachedViewById(R.id.etPassword) as TextFieldView?)?.getText().toString())
                    return
                }
            }
            7 -> {
                val t = owner as TransactionHistoryFilterFragment
                // Reset every filter to its default state
                t.typeAdapter.items?.forEach { it.active = false }
                t.typeAdapter.notifyDataSetChanged()
                // Type chips are all deactivated and redrawn, the status adapter returns to the
                // ALL type, and the store spinner goes back to its first entry.
                t.statusAdapter.applyFilter(TransactionStatus.ALL.type)
                (t.findCachedViewById(R.id.spStoreId) as Spinner?)?.setSelection(0)
                // The date window resets to end now and start three hours earlier, so at 12:00 it
                // covers 09:00 to 12:00. The calendar is switched off, and both date labels show
                // placeholder text on a grey background.
                t.calendarEnabled = false
                t.endDateMillis = DateTimeUtils.toDate(Instant.now()).getTime()
                (t.findCachedViewById(R.id.tvStartDate) as TextView?)?.setText(t.getString(R.string.start_date))
                (t.findCachedViewById(R.id.tvStartDateDay) as TextView?)?.setText(t.getString(R.string.transaction_filter_date_choose))
                (t.findCachedViewById(R.id.llStartDate) as LinearLayout?)?.setBackgroundResource(R.drawable.bg_rounded_grey_20)
                t.startDateMillis = DateTimeUtils.toDate(ZonedDateTime.now().minusHours(3).toInstant()).getTime()
                (t.findCachedViewById(R.id.tvEndDate) as TextView?)?.setText(t.getString(R.string.end_date))
                (t.findCachedViewById(R.id.tvEndDateDay) as TextView?)?.setText(t.getString(R.string.transaction_filter_date_choose))
                (t.findCachedViewById(R.id.llEndDate) as LinearLayout?)?.setBackgroundResource(R.drawable.bg_rounded_grey_20)
            }
            8 -> {
                val t = owner as TransactionDetailActivity
                // The launch carries the transaction detail source under the HELP_CENTER_SOURCE
                // extra.
                val helpCenterIntent = Intent(t, HelpCenterSettingActivity::class.java)
                helpCenterIntent.putExtra("HELP_CENTER_SOURCE", CallCenterProperty.TRANSACTION_DETAIL_SOURCE.invoke())
                t.startActivity(helpCenterIntent)
            }
            9 -> {
                // Errors on name, description and category are cleared before isFormValid runs, so
                // only the new result stays visible.
                val t = owner as ManageMenuDetailActivity
                (t.findCachedViewById(R.id.etfMenuName) as EditTextFieldView?)?.clearError()
                (t.findCachedViewById(R.id.etfDescription) as EditTextFieldView?)?.clearError()
                ((t.findCachedViewById(R.id.dtfMenuCategory) as DropdownTextFieldView?)?.findCachedViewById(R.id.tilInputDropdown) as TextInputLayout?)?.error = null
                // Nothing is saved and no dialog appears when isFormValid returns false.
                if (t.isFormValid()) {
                    // These non-null casts, and those in the specs below, throw if a form view is
                    // missing.
                    val menuPrice = (t.findCachedViewById(R.id.etfMenuPrice) as EditTextFieldView).getValue().toBigDecimal()
                    val discountPrice = t.price
                    // A menu price that is not above the discount price shows a warning instead of saving
                    val menuPriceFiltered = discountPrice == null || menuPrice.compareTo(discountPrice) > 0
                    if (menuPriceFiltered) {
                        // Adding sends a CreateFoodSpec through handleAction. Editing sends an
                        // UpdateFoodSpec that also carries foodId through showPage. Both send the
                        // price in IDR and a nullable base64 photo.
                        if (t.viewType == MenuDetailViewType.ADD) {
                            // The category id comes from the first option whose category equals
                            // the dropdown text. With no match or a null id, 0 is sent.
                            val categoryModel = t.options.firstOrNull { it -> it.category == (t.findCachedViewById(R.id.dtfMenuCategory) as DropdownTextFieldView).getText() }
                            t.getViewModel().handleAction(CreateFoodSpec(t.merchantId, t.shopId, (t.findCachedViewById(R.id.etfMenuName) as EditTextFieldView).getText(), (t.findCachedViewById(R.id.etfDescription) as EditTextFieldView).getText(), MultiCurrencyMoney("IDR", (t.findCachedViewById(R.id.etfMenuPrice) as EditTextFieldView).getValue().toBigDecimal()), (t.findCachedViewById(R.id.mpvMenuPhoto) as MenuPictureView?)?.getImageInBase64(), categoryId = categoryModel?.id?.toInt() ?: 0))
                        } else {
                            val categoryModel = t.options.firstOrNull { it -> it.category == (t.findCachedViewById(R.id.dtfMenuCategory) as DropdownTextFieldView).getText() }
                            t.getViewModel().showPage(UpdateFoodSpec(t.foodId, t.merchantId, t.shopId, (t.findCachedViewById(R.id.etfMenuName) as EditTextFieldView).getText(), (t.findCachedViewById(R.id.etfDescription) as EditTextFieldView).getText(), MultiCurrencyMoney("IDR", (t.findCachedViewById(R.id.etfMenuPrice) as EditTextFieldView).getValue().toBigDecimal()), (t.findCachedViewById(R.id.mpvMenuPhoto) as MenuPictureView?)?.getImageInBase64(), categoryId = categoryModel?.id?.toInt() ?: 0))
                        }
                    } else {
                        // Builds a warning dialog with an icon, title, message, a confirm button
                        // and an auto-dismiss delay of 3000.
                        val builder = AppDialog.AlertBuilder(t)
                        builder.iconRes = R.drawable.warning
                        builder.title = t.getString(R.string.title_discount_popup)
                        builder.message = t.getString(R.string.discount_message_popup)
                        builder.autoDismissDelay = 3000L
                        builder.setPositiveButton(t.getString(R.string.discount_popup_confirm), NoOpViewAction)
                        builder.show()
                    }
                }
            }
            10 -> {
                val t = owner as MenuDiscountActivity
                t.submitDiscount()
            }
            else -> {
                // Any kind outside 0 to 10 lands here. The sheet is dismissed before its optional
                // primaryListener receives the same clicked view.
                val t = owner as SubmittedBottomSheet
                t.dismiss()
                t.primaryListener?.onClick(view)
            }
        }
    }
}
