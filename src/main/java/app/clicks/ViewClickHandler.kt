/*
 * Runs one of ten click actions, picked by the integer kind fixed at construction, on a target
 * object that is cast to the type that kind expects. Each listener instance binds one target to
 * one kind, so the pair must agree or the cast throws ClassCastException on click. An action
 * either invokes a callback stored on the target, starts an activity with extras, finishes the
 * target activity, or shows a confirmation dialog. Kinds 0 to 8 are matched explicitly, and any
 * other value finishes a CropImageActivity.
 */
package app.clicks

import viewutil.findCachedViewById
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.dialog3.AppDialog
import id.dana.food.baseui.richview.currencyfield.CurrencyFieldView
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.baseutil.tracker.DetailHistoryProperty
import id.dana.food.cashier.transaction.enum_.BizScenario
import id.dana.food.cashier.transaction.enum_.OrderStatus
import id.dana.food.cashierapp.danakeyboardactivation.presentation.DanaKeyboardActivationActivity
import id.dana.food.cashierapp.expandqr.ExpandQrActivity
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity
import id.dana.food.cashierapp.settings.presentation.SettingsActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailPendingActivity
import id.dana.food.danafoodapp.cropimage.CropImageActivity
import id.dana.kasir.R
import app.settings.model.SettingModel
import settings.actions.NoOpViewAction
import settings.actions.SettingsSecondaryAction

/** Click listener shared by several screens; [kind] selects the action run on [target]. */
class ViewClickHandler(val target: Any, val kind: Int) :
    View.OnClickListener {

  /**
   * The clicked view is ignored, so target and kind alone decide what happens.
   */
  override fun onClick(view: View) {
    when (kind) {
      // With the ?. call, a null onCloseClick makes the click do nothing.
      0 -> (target as IntroductionView).onCloseClick?.invoke()
      1 -> (target as DanaKeyboardActivationActivity).let { a ->
        Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).apply {
            // The system input-method settings screen is started with this flag, so it runs as a
            // new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also { a.startActivity(it) }
      }
      2 -> (target as ExpandQrActivity).finish()
      // The amount field is made focusable in touch mode and focused before the clear request. If
      // the field is not found, the listener's onClearRequested still runs.
      3 -> (target as DynamicPaymentKeyboardView).let { kv ->
        (kv.findCachedViewById(R.id.etPaymentAmount) as CurrencyFieldView?)?.let { et ->
          et.isFocusableInTouchMode = true
          et.isFocusable = true
          et.requestFocus()
        }
        kv.formKeyboardListener?.onClearRequested()
      }
      4 -> (target as PaymentFragment).let { f ->
        val v = f.findCachedViewById(R.id.dynamicQrForm) as PaymentAmountFieldView?
        if (v != null && v.validateAmount()) {
          f.showOrderSummary(v.getAmount())
        }
      }
      // The expanded QR screen starts only while loading is true. The four values are passed under
      // string keys, which the receiving activity must read with the same names.
      5 -> (target as QrisView).let { v ->
        if (v.loading) {
          Intent(v.context, ExpandQrActivity::class.java).apply {
              putExtra("shop-name", v.shopName)
              putExtra("nmid", v.nmid)
              putExtra("qr-code", v.qrisCode)
              putExtra("show-print-version", v.enabledFromAttr)
          }.also { v.context?.startActivity(it) }
        }
      }
      6 -> (target as PaymentResultActivity).let { a ->
        a.paymentResult?.let { result ->
          val scenario = result.bizScenario ?: ""
          val status = result.orderStatus
          // For example, the QRIS_CASH_IN_OFF_US scenario with status PREPARED or PROCESSING opens
          // the pending detail screen. Any other status, such as a completed one, takes the
          // regular detail screen with the success-page source tag.
          val goPending = scenario == BizScenario.QRIS_CASH_IN_OFF_US.invoke() &&
              (status == OrderStatus.PREPARED.invoke() || status == OrderStatus.PROCESSING.invoke())
          if (goPending) {
            Intent(a, TransactionDetailPendingActivity::class.java).apply {
              putExtra("MERCHANT_TRANS_ID", a.paymentResult?.merchantTransId)
            }.also { a.startActivity(it) }
          } else {
            Intent(a, TransactionDetailActivity::class.java).apply {
              putExtra("MERCHANT_TRANS_ID", a.paymentResult?.merchantTransId)
              putExtra("TRANSACTION_DETAIL_SOURCE", DetailHistoryProperty.SUCCESS_PAYMENT_PAGE_SOURCE.invoke())
            }.also { a.startActivity(it) }
          }
        }
      }
      // Builds the logout confirmation dialog. Because cancelable is false, the user must press
      // one of the two buttons, and only the positive one runs SettingsSecondaryAction on this
      // activity.
      7 -> (target as SettingsActivity).let { a ->
        AppDialog.AlertBuilder(a).apply {
          title = a.getString(R.string.logout_dialog_title)
          message = a.getString(R.string.logout_dialog_description)
          cancelable = false
          autoDismissDelay = 0L
          setPositiveButton(a.getString(R.string.logout_confirm), SettingsSecondaryAction(a))
          setNegativeButton(a.getString(R.string.cancel), NoOpViewAction)
        }.show()
      }
      // If settingDetailAccountModel or its bound-click callback is null, nothing happens.
      8 -> (target as SettingModel).let { m ->
        m.settingDetailAccountModel?.onBindedClickListener?.invoke()
      }
      else -> (target as CropImageActivity).finish()
    }
  }
}
