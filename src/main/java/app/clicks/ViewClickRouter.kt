/*
 * Dispatches a click to one of twelve actions, kinds 0 to 10 plus a fallback for any other value,
 * casting target to the type the chosen action needs; a mismatched pair throws ClassCastException.
 * Several kinds act on the same target types as ViewClickHandler but call a different member, for
 * instance onTryAgainClick instead of onCloseClick, or the payment-link sheet instead of the order
 * summary. Other actions validate an entered amount before passing it to a view model or
 * presenter, open the dialer, show a PIN bottom sheet, or load a help page in an embedded web
 * container.
 */
package app.clicks

import viewutil.findCachedViewById
import analytics.MixpanelEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alipay.iap.android.webapp.sdk.kit.AppContainerKit
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.auth2.BindedAccountBottomSheet
import app.auth2.DefaultViewHandler
import app.auth2.DisableFlagClickListener
import app.order.ui.OrderDetailFragment
import app.pinlogin.InputPinBottomSheetFragment
import app.pinlogin.InputPinListener
import app.settings.model.SettingModel
import cashin.CashInViewModel
import app.dialog3.AppDialog
import id.dana.food.baseui.richview.currencyfield.CurrencyFieldView
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.baseutil.tracker.GeneratePaymentProperties
import id.dana.food.cashierapp.cashin.presentation.CashInActivity
import id.dana.food.cashierapp.cashinscanner.presentation.CashInScannerActivity
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.keyboard.enum_.DanaKeyboardPaymentMethod
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity
import id.dana.food.cashierapp.pinLogin.presentation.PinLoginActivity
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.kasir.R

/** Click listener shared by several screens; [kind] selects the action run on [target]. */
class ViewClickRouter(val target: Any, val kind: Int) :
    View.OnClickListener {

  /**
   * The clicked view is used only by kind 1, to supply the dialog's context.
   */
  override fun onClick(view: View) {
    when (kind) {
      0 -> (target as IntroductionView).onTryAgainClick?.invoke()
      1 -> (target as BindedAccountBottomSheet).let { t ->
        val ctx = view.context
        // The dialog uses the clicked view's context but takes its strings from the sheet. Because
        // cancelable is false, the user must choose, and the positive button wraps the same sheet
        // in DisableFlagClickListener.
        AppDialog.AlertBuilder(ctx).apply {
          cancelable = false
          autoDismissDelay = 0L
          title = t.getString(R.string.binded_clear_local_dialog_title)
          message = t.getString(R.string.binded_clear_local_dialog_description)
          setPositiveButton(t.getString(R.string.binded_clear_local_dialog_positive_button), DisableFlagClickListener(t))
          setNegativeButton(t.getString(R.string.cancel), DefaultViewHandler)
        }.show()
      }
      2 -> (target as CashInActivity).let { a ->
        val m = (a.findCachedViewById(R.id.pavCashIn) as PaymentAmountFieldView).validateAmount()
        if (m) {
          a.qrisInfo?.let { QrisId ->
            val amount = (a.findCachedViewById(R.id.pavCashIn) as PaymentAmountFieldView).getAmount()
            (a.viewModelLazy.value as CashInViewModel).cashIn(amount, QrisId)
          }
        }
      }
      // Opens the cash-in scanner on top of the home page, with no extras.
      3 -> (target as HomePageActivity).also { a ->
        a.startActivity(Intent(a, CashInScannerActivity::class.java))
      }
      4 -> (target as DynamicPaymentKeyboardView).let { kv ->
        val t = (kv.findCachedViewById(R.id.etPaymentAmount) as CurrencyFieldView?)?.value
        // A null or empty field value short-circuits before isValidAmount is called.
        if (!t.isNullOrEmpty() && kv.isValidAmount()) {
          // The text is parsed as a whole number, so a value of "15000" becomes 15000.
          val amt = (kv.findCachedViewById(R.id.etPaymentAmount) as CurrencyFieldView?)?.value.toString().toInt()
          // The QR method goes to paymentQrPresenter, and every other method goes to
          // paymentLinkPresenter. Each presenter gets the amount with a null second argument, then
          // an event builder tagged with the PAYMENT_KEYBOARD property.
          if (kv.paymentMethod == DanaKeyboardPaymentMethod.QR) {
            kv.paymentQrPresenter.onQrisLoaded(amt, null)
            val qrPresenter = kv.paymentQrPresenter
            qrPresenter.onQrisError(MixpanelEvent.MixpanelEventBuilder(kv.context), GeneratePaymentProperties.PAYMENT_KEYBOARD.invoke())
          } else {
            kv.paymentLinkPresenter.onItemSelected(amt, null)
            val linkPresenter = kv.paymentLinkPresenter
            linkPresenter.onLinkFailed(MixpanelEvent.MixpanelEventBuilder(kv.context), GeneratePaymentProperties.PAYMENT_KEYBOARD.invoke())
          }
        }
      }
      5 -> (target as PaymentFragment).let { f ->
        val v = f.findCachedViewById(R.id.dynamicQrForm) as PaymentAmountFieldView?
        if (v != null && v.validateAmount()) {
          // This uses the same guard as ViewClickHandler's payment-form click but opens the
          // payment-link sheet.
          f.showPaymentLinkSheet(v.getAmount())
        }
      }
      // If qrisListener is null, the click does nothing.
      6 -> (target as QrisView).let { qv ->
        qv.qrisListener?.onQrisClicked()
      }
      7 -> (target as PaymentResultActivity).let { a ->
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:5550100")
        }.also { intent ->
            if (intent.resolveActivity(a.packageManager) != null) {
                a.startActivity(intent)
            }
        }
      }
      8 -> (target as PinLoginActivity).let { a ->
        val email = (a.findCachedViewById(R.id.tvEmailAutoFill) as AppCompatTextView).text.toString()
        val listener = InputPinListener(a)
        InputPinBottomSheetFragment().also { sheet ->
          sheet.arguments = Bundle().apply {
            putString("ARG-EMAIL", email)
          }
          sheet.pinResultListener = listener
          sheet.show(a.supportFragmentManager, "InputPinBottomSheetFragment")
        }
      }
      // If settingDetailAccountModel or its unbind callback is null, nothing happens.
      9 -> (target as SettingModel).let { m ->
        m.settingDetailAccountModel?.onUnbindedClickListener?.invoke()
      }
      10 -> (target as MenuDiscountActivity).submitDiscount()
      else -> (target as OrderDetailFragment).let { frag ->
        val h5Container = AppContainerKit.getInstance()
        // helpUrl must be set before this click, or the !! throws NullPointerException.
        val helpUrl = frag.helpUrl!!
        // Relative help paths are resolved against the portal base URL.
        val url = if (helpUrl.startsWith("https") || helpUrl.startsWith("http")) {
            helpUrl
        } else {
            "https://merchant-portal.example/resupply/" + helpUrl
        }
        // The final URL goes to the container activity in a Bundle under the "url" key, using the
        // fragment's context.
        h5Container.startContainerActivity(frag.context, Bundle().apply {
            putString("url", url)
        }, null)
      }
    }
  }
}
