/*
 * Routes a view click to one of several screens, choosing the screen by the integer kind fixed at
 * construction. The listener casts target to the type that kind expects and then calls into that
 * screen's own members. Kinds 0 to 8 each name one target type, and every other value is treated
 * as an order-status button. The listener holds no state beyond its two fields, so one target and
 * kind pair has to be chosen correctly where the listener is created.
 */
package app.click

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.datepicker.MaterialDatePicker
import food.menudetail.CloseActivityClickAction
import food.menudetail.NoOpClickAction
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterSettingActivity
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.danafoodapp.constant.OrderActionType
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.richview.ButtonOrderStatusView
import id.dana.kasir.R
import app.dialog3.AppDialog
import app.pinlogin.ForgetPinBottomSheetFragment as LoginFragment
import app.resetpassword.ResetPasswordFragment
import app.paymentlink.PaymentLinkFragment
import java.util.regex.Pattern

// Shared click listener; kind selects which target type and action handle the click.
class ActionClickListener(
    @JvmField val target: LifecycleOwner,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * Each branch casts target without checking it first, so a kind paired with the wrong target
     * throws ClassCastException only when the view is clicked. Only the last branch uses the view
     * argument, which it forwards.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The secondary callback always runs first. The sheet is dismissed only when it
                // was built with dismissOnSecondaryClick, which the builder defaults to true.
                val t: SimpleBottomSheetWithImageAndButton = target as SimpleBottomSheetWithImageAndButton
                t.onSecondaryButtonClick.invoke()
                if (t.dismissOnSecondaryClick) {
                    t.dismissSheet()
                }
            }
            1 -> {
                val t: HelpCenterSettingActivity = target as HelpCenterSettingActivity
                // The help-center view is looked up by id from the activity's layout on each click
                // rather than kept as a reference.
                t.findViewById<HelpCenterView>(R.id.hcvHelpCenter).openWhatsApp()
            }
            2 -> {
                val t: DanaKeyboardActionView = target as DanaKeyboardActionView
                t.showPaymentMenu()
            }
            3 -> {
                val t: PaymentFragment = target as PaymentFragment
                t.showShopList()
            }
            4 -> {
                val t: PaymentLinkFragment = target as PaymentLinkFragment
                // The shop is read from the fragment's arguments under the key payment-link-shop.
                // It is passed as null when there are no arguments or the key is missing.
                t.presenter.onItemSelected(t.amount, t.arguments?.getParcelable("payment-link-shop"))
            }
            5 -> {
                val t: LoginFragment = target as LoginFragment
                // The current sheet is dismissed first. The follow-up sheet is shown only while
                // the fragment still has an activity, because that activity's fragment manager is
                // needed. Only a primary title is set, so the new sheet hides its secondary
                // button.
                t.dismissSheet()
                t.activity?.let {
                    SimpleBottomSheetWithImageAndButton.Builder()
                        .setImageResId(R.drawable.ic_forget)
                        .setTitle(t.getString(R.string.forget_pin_info_title))
                        .setMessage(t.getString(R.string.forget_pin_info_message))
                        .setPrimaryButtonTitle(t.getString(R.string.forget_pin_info_confirm_button))
                        .build()
                        .show(it.supportFragmentManager, "SimpleBottomSheetWithImageAndButton")
                }
            }
            6 -> {
                val t: ResetPasswordFragment = target as ResetPasswordFragment
                // Any earlier error is cleared before validating, so a valid address does not keep
                // a stale message.
                t.view?.findViewById<TextFieldView>(R.id.etEmail)?.setError("")
                val email: String =
                    t.view?.findViewById<TextFieldView>(R.id.etEmail)?.getText().toString()
                val pattern = Pattern.compile("^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$")
                val matcher = pattern.matcher(email)
                if (matcher.matches().not()) {
                    t.view?.findViewById<TextFieldView>(R.id.etEmail)?.setError(
                        t.getString(R.string.error_email))
                } else {
                    // Only text that matched the pattern reaches the view model.
                    t.viewModelProvider.value.onSelected(
                        t.view?.findViewById<TextFieldView>(R.id.etEmail)?.getText().toString()
                    )
                }
            }
            7 -> {
                val t: ManageMenuDetailActivity = target as ManageMenuDetailActivity
                // Builds a confirmation with cancelable set to false. The cancel button is bound
                // to CloseActivityClickAction for this activity and the keep-editing button to
                // NoOpClickAction.
                val builder = AppDialog.AlertBuilder(t).apply {
                    this.title = t.getString(R.string.title_confirmation_dialog)
                    this.message = t.getString(R.string.message_confirmation_dialog)
                    this.cancelable = false
                    this.autoDismissDelay = 0L
                    setNegativeButton(t.getString(R.string.cancel), CloseActivityClickAction(t))
                    setPositiveButton(t.getString(R.string.keep_editing), NoOpClickAction)
                }
                builder.show()
            }
            8 -> {
                val t: MaterialDatePicker<*> = target as MaterialDatePicker<*>
                // This branch only dismisses the picker and reads no selected date.
                t.dismiss()
            }
            else -> {
                // Every kind outside 0 to 8 lands here, so an unlisted number paired with any
                // other target type fails the cast.
                val t: ButtonOrderStatusView = target as ButtonOrderStatusView
                // An order action starts only while the view has a lifecycle owner. Without one,
                // the status is ignored but the external listener below is still called.
                if (t.lifecycleOwner != null) {
                    // Clicks are disabled and loading is shown before the presenter call, which
                    // blocks repeat taps. This code re-enables them only for an unrecognised
                    // status.
                    t.getView().isClickable = false
                    t.setLoading(true)
                    when (t.status) {
                        OrderStatusEnum.WAITING.status -> {
                            t.orderUpdateTracker.orderAction = OrderActionType.ACCEPT.value
                            // The order type prefers the subtype, then the type, then an empty
                            // string. For example, with subtype null and type X the tracker
                            // records X.
                            t.orderUpdateTracker.orderType =
                                t.orderModel.orderSubType ?: (t.orderModel.orderType ?: "")
                            t.presenter.acceptOrder(t.orderModel)
                        }
                        OrderStatusEnum.PREPARING.status -> {
                            t.orderUpdateTracker.orderAction = OrderActionType.READY.value
                            t.orderUpdateTracker.orderType =
                                t.orderModel.orderSubType ?: (t.orderModel.orderType ?: "")
                            t.presenter.markReady(t.orderModel)
                        }
                        OrderStatusEnum.READY.status -> {
                            t.orderUpdateTracker.orderAction = OrderActionType.FINISH.value
                            t.orderUpdateTracker.orderType =
                                t.orderModel.orderSubType ?: (t.orderModel.orderType ?: "")
                            t.presenter.finishOrder(t.orderModel)
                        }
                        else -> {
                            // An unrecognised status has no action to wait for, so the button is
                            // restored at once.
                            t.getView().isClickable = true
                            t.setLoading(false)
                        }
                    }
                }
                // This call happens whether or not an order action started, and it is skipped when
                // no listener is set.
                t.clickListener?.onClick(view)
            }
        }
    }
}
