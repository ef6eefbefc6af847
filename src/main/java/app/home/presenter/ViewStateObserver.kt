/*
 * Routes each observed value to one of four screens, chosen by kind: 0 drives the home page from
 * HomeState, 1 drives the payment-link keyboard from PaymentLinkState, 2 shows a cancel-payment
 * result, and any other kind fills the email field on the PIN login screen. The target is cast to
 * that screen's class on every call, so kind and target must match or onChanged throws
 * ClassCastException. Null values are ignored for kinds 0 to 2. The observer keeps no state of its
 * own, and every effect lands in the target's views or fields.
 */
package app.home.presenter

import viewutil.findCachedViewById
import android.app.DownloadManager
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.home.presenter.PinSetupLauncher as CreatePinClickListener
import app.home.presenter.SetupPinSheetLauncher as CreatePinLaterClickListener
import analytics.MixpanelProvider
import app.click.SimpleBottomSheetWithImageAndButton
import app.config3.DeviceIdHelper
import cashout.CashOutFragment
import app.dialog3.AppDialog
import app.download.DownloadEnqueuer
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.currencyfield.CurrencyFieldView
import id.dana.food.cashier.version.model.UpdateAvailability
import id.dana.food.cashierapp.homepage.HeaderEntryView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.keyboard.enum_.DanaKeyboardPaymentMethod
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.food.cashierapp.welrino.presentation.CancelPaymentActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.pinLogin.presentation.PinLoginActivity
import id.dana.kasir.R
import java.text.NumberFormat
import payment.CancelPaymentResult
import paymentlink.PaymentLinkState
import session.receiver.ApkInstallReceiver
import viewutil.ViewUtils
import user.email.UserEmailState
import util.common.AppInfo
import util.common.AppLocale

// kind selects which screen the observed state belongs to
class ViewStateObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    /**
     * Each emission runs exactly one branch of the outer when and one case of the inner when, and
     * nothing carries over between calls.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as HomePageActivity
                val homeState = value as HomeState?
                if (homeState != null) {
                    when (homeState) {
                        is HomeState.Loading -> {
                            // Placeholders are stored on the activity so that a later Success or
                            // Failed can hide them, and a second Loading replaces the stored
                            // references.
                            activity.merchantNameShimmer = activity.createShimmer(activity.findCachedViewById(R.id.tvMerchantName) as TextView)
                            activity.storeIdShimmer = activity.createShimmer(activity.findCachedViewById(R.id.tvStoreId) as TextView)
                        }
                        is HomeState.Success -> {
                            // The safe calls cover a Success that arrives without a Loading first,
                            // when the shimmer fields are still null.
                            activity.merchantNameShimmer?.hide()
                            activity.storeIdShimmer?.hide()
                            val merchantName = homeState.merchantName
                            val merchantId = homeState.merchantId
                            val storeIds = homeState.storeIds
                            val internalShopId = homeState.internalShopId

                            // Only a non-empty name goes to the analytics provider, but the text
                            // view below is set even when the name is empty.
                            if (merchantName.isNotEmpty()) {
                                activity.mixpanelProvider.setMerchantName(MixpanelProvider.MerchantCallback(activity), merchantName)
                            }

                            (activity.findCachedViewById(R.id.tvMerchantName) as TextView?)?.text = merchantName

                            // When the list is null or empty the store id views keep whatever
                            // visibility and text they had before; otherwise the first id is
                            // shown.
                            if (!storeIds.isNullOrEmpty()) {
                                (activity.findCachedViewById(R.id.tvStoreId) as TextView?)?.visibility = View.VISIBLE
                                (activity.findCachedViewById(R.id.tvStoreIdNumber) as TextView?)?.visibility = View.VISIBLE
                                (activity.findCachedViewById(R.id.tvStoreIdNumber) as TextView?)?.text = storeIds[0]

                                // For ["A12","B34","C56"] the field reads "A12,...(+2)", counting
                                // every id after the first.
                                if (storeIds.size > 1) {
                                    (activity.findCachedViewById(R.id.tvStoreIdNumber) as TextView?)?.append(",...(+${storeIds.size - 1})")
                                }
                            }

                            // storeId is null for a null or empty list, and that null goes to the
                            // click listener as is; each Success replaces the listener with fresh
                            // values.
                            val storeId: String? = storeIds?.firstOrNull()
                            (activity.findCachedViewById(R.id.hevBusinessResupply) as HeaderEntryView?)?.setOnClickListener(
                                ShopLinkClickListener(
                                    storeId,
                                    internalShopId,
                                    merchantName,
                                    merchantId,
                                    activity,
                                ),
                            )

                            // The homepage report is sent only while firebaseReportStatus is
                            // false, with the shop id turned to a string plus the device id and
                            // version name.
                            if (!homeState.firebaseReportStatus) {
                                activity.mixpanelProvider.reportOriginalHomepage(internalShopId.toString(), DeviceIdHelper.generate(activity), AppInfo.getVersionName(activity))
                            }
                        }
                        is HomeState.Failed -> {
                            // Failed only removes the placeholders, so the name and store id views
                            // keep their earlier contents.
                            activity.merchantNameShimmer?.hide()
                            activity.storeIdShimmer?.hide()
                        }
                        is HomeState.Empty -> activity.showErrorState(true)
                        is HomeState.SuccessCheckHomePageFeatures -> {
                            val homePageFeature = homeState.homePageFeature
                            // This clears the error state that Empty turns on; each header entry
                            // below is then set to VISIBLE or GONE from its own flag.
                            activity.showErrorState(false)
                            (activity.findCachedViewById(R.id.hevBusinessResupply) as HeaderEntryView?)?.visibility = if (homePageFeature.danaGrosirEnabled) View.VISIBLE else View.GONE
                            (activity.findCachedViewById(R.id.hevReport) as HeaderEntryView?)?.visibility = if (homePageFeature.reportEnabled) View.VISIBLE else View.GONE
                            (activity.findCachedViewById(R.id.ivToolbarHelp) as ImageView?)?.visibility = if (homePageFeature.homepageTutorial) View.VISIBLE else View.GONE
                            (activity.findCachedViewById(R.id.hevCashIn) as HeaderEntryView?)?.visibility = if (homePageFeature.cashInEnabled) View.VISIBLE else View.GONE
                            // The cash-out tab sits at position 2; when disabled it is removed
                            // only if the adapter has more than two items, and notifyItemRemoved
                            // keeps the pager in step with the list.
                            if (homePageFeature.cashOutEnabled) {
                                activity.tabAdapter.addFragment(CashOutFragment(), 2)
                            } else if (activity.tabAdapter.itemCount > 2) {
                                activity.tabAdapter.fragments.removeAt(2)
                                activity.tabAdapter.notifyItemRemoved(2)
                            }

                            // showSummaryTab is set before refresh so the refresh already uses the
                            // new flag.
                            val tabController = activity.firstTabFragment
                            tabController.showSummaryTab = homePageFeature.transactionSummaryEnabled
                            // Before the pager has set the tab up (its presenter factory is set
                            // in setupViews, which loads the list itself) there is nothing to refresh.
                            if (tabController.view != null) tabController.refresh()
                        }
                        is HomeState.SuccessRefreshPaymentFeatures -> {
                            val isDynamicQrEnabled = homeState.paymentDynamicQrEnabled
                            val isPaymentQrEnabled = homeState.paymentStaticQrEnabled
                            val isCpmEnable = homeState.zenbeVexEnabled
                            val isPaymentLinkEnabled = homeState.paymentLinkEnabled
                            // The payment tab is expected at index 1; the safe cast yields null
                            // for any other fragment type, and then none of the flags below are
                            // applied.
                            val paymentUiModel = activity.tabAdapter.fragments[1] as? PaymentFragment
                            paymentUiModel?.also {
                                (it.findCachedViewById(R.id.btnGenerateQr) as DanaButtonPrimaryView?)?.isEnabled = isDynamicQrEnabled
                                (it.findCachedViewById(R.id.btnGenerateQr) as DanaButtonPrimaryView?)?.setButtonState(isDynamicQrEnabled, it.getString(R.string.button_generate_qr), null, null)
                                // The flags go both into paymentMethodState and onto the fragment
                                // itself, and setCpmKeypad runs after isCpmEnabled is set so both
                                // agree.
                                val paymentMethodState = it.paymentMethodState
                                paymentMethodState.isDynamicQrEnabled = isDynamicQrEnabled
                                paymentMethodState.isPaymentLinkEnabled = isPaymentLinkEnabled
                                it.isStaticQrEnabled = isPaymentQrEnabled
                                it.isCpmEnabled = isCpmEnable
                                it.setCpmKeypad(isCpmEnable)
                                (it.findCachedViewById(R.id.btnGenerateLink) as DanaButtonSecondaryView?)?.isEnabled = isPaymentLinkEnabled
                                (it.findCachedViewById(R.id.btnGenerateLink) as DanaButtonSecondaryView?)?.setButtonState(isPaymentLinkEnabled, it.getString(R.string.button_generate_link), null, null)
                            }
                        }
                        is HomeState.CashOutOnBoardingAppear -> activity.shouldShowCashOutOnBoarding = homeState.appear
                        is HomeState.ShowPinSuggestion -> if (homeState.show) {
                            // A new sheet is built on every emission with show true; the primary
                            // button goes to PIN creation and the secondary one to creating it
                            // later.
                            val simpleBottomSheet = SimpleBottomSheetWithImageAndButton.Builder().apply {
                                iconResId = R.drawable.ic_easy_login_suggestion
                                title = activity.getString(R.string.create_pin_suggestion_title)
                                message = activity.getString(R.string.create_pin_suggestion_message)
                                primaryButtonTitle = activity.getString(R.string.create_pin_button)
                                onPrimaryButtonClick = CreatePinClickListener(activity)
                                secondaryButtonTitle = activity.getString(R.string.create_pin_later_button)
                                onSecondaryButtonClick = CreatePinLaterClickListener(activity)
                            }.build()

                            // The fixed tag names the sheet in the fragment manager.
                            simpleBottomSheet.show(activity.supportFragmentManager, "SimpleBottomSheetWithImageAndButton")
                        }
                        is HomeState.ShowUserEducation -> if (homeState.show) {
                            activity.showOnBoardingSheet(true)
                        }
                        is HomeState.SuccessCheckUpdateAvailability -> if (activity.deviceInfo.isIngenicoDevice().blockingGet()) {
                            val is_enabled = homeState.updateAvailability

                            AppDialog.AlertBuilder(activity).apply {
                                title = activity.getString(R.string.update_title)
                                message = activity.getString(R.string.update_message)
                                // IMMEDIATE makes the dialog non-cancelable and leaves out the
                                // later button, so install is the only choice; any other value
                                // except NOT_AVAILABLE gives a dismissable dialog with both
                                // buttons.
                                cancelable = is_enabled != UpdateAvailability.IMMEDIATE
                                cancelOnTouchOutside = is_enabled != UpdateAvailability.IMMEDIATE
                                autoDismissDelay = 0L
                                setPositiveButton(activity.getString(R.string.update_install), HomePageClickHandler(activity))
                                if (is_enabled != UpdateAvailability.IMMEDIATE) {
                                    setNegativeButton(activity.getString(R.string.update_later), NoOpClickHandler)
                                }
                                // For NOT_AVAILABLE the builder is configured but show is never
                                // called, so nothing appears.
                                if (is_enabled != UpdateAvailability.NOT_AVAILABLE) {
                                    show()
                                }
                            }
                        }
                        is HomeState.SuccessGetAppVersion -> {
                            val appVersion = homeState.appVersion
                            // enqueue returns the download id, which the receiver gets together
                            // with the file name so it can match the finished download.
                            val downloadId = DownloadEnqueuer(
                                activity,
                                appVersion.url,
                                appVersion.fileName,
                                activity.getString(R.string.title_apk_download),
                                activity.getString(R.string.downloading),
                            )
                                .enqueue()
                            // A new receiver is registered for ACTION_DOWNLOAD_COMPLETE on every
                            // SuccessGetAppVersion emission.
                            activity.registerReceiver(
                                ApkInstallReceiver(appVersion.fileName, downloadId),
                                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                            )
                        }
                        is HomeState.Started -> activity.showToast(activity.getString(R.string.device_not_registered))
                        else -> Unit
                    }
                }
            }
            1 -> {
                // Kind 1 drives the generate-payment button and the amount field of the keyboard
                // view.
                val keyboardView = target as DynamicPaymentKeyboardView
                val paymentState = value as PaymentLinkState?
                if (paymentState != null) {
                    when (paymentState) {
                        is PaymentLinkState.Idle -> {
                            (keyboardView.findCachedViewById(R.id.btnGeneratePayment) as ButtonProgressView?)?.apply {
                                // In this state the button stops taking taps, switches to the
                                // disabled style and shows its spinner, and then the amount style
                                // is updated.
                                isClickable = false
                                setType(ButtonProgressView.ButtonProgressViewType.PRIMARY_DISABLE)
                                setLoading(true)
                            }
                            keyboardView.updateAmountStyle()
                        }
                        is PaymentLinkState.Success -> {
                            run {
                                val checkoutInfo = paymentState.paymentLinkInfo
                                val messageFormat = keyboardView.resources.getString(R.string.share_link_message)
                                // The amount is read before the field is cleared further down; if
                                // the field is missing, toString on the null value gives the text
                                // "null".
                                var amount = (keyboardView.findCachedViewById(R.id.etPaymentAmount) as CurrencyFieldView?)?.value.toString()
                                try {
                                    // A parsable amount such as "150000" is regrouped with the
                                    // number format of AppLocale.locale; any parse failure keeps
                                    // the raw string.
                                    amount = NumberFormat.getNumberInstance(AppLocale.locale).format(amount.toDouble())
                                } catch (e: Exception) {
                                    // the amount is shown unformatted when it can't be parsed
                                }
                                // The format string receives the shop name, the "Rp"-prefixed
                                // amount and the checkout URL in that order, so its placeholders
                                // must follow the same order.
                                val message = String.format(
                                    messageFormat,
                                    checkoutInfo.shopName,
                                    "Rp$amount",
                                    checkoutInfo.checkOutUrl,
                                )
                                // The finished message goes to the listener tagged as a LINK
                                // payment; with no listener set, nothing is shared, but the field
                                // is still cleared and the button re-enabled.
                                keyboardView.formKeyboardListener?.onPaymentMethodSelected(
                                    message,
                                    DanaKeyboardPaymentMethod.LINK,
                                )
                                (keyboardView.findCachedViewById(R.id.etPaymentAmount) as CurrencyFieldView?)?.text?.clear()
                                // Re-enabling the button ends the loading state that the Idle
                                // branch set up.
                                keyboardView.enableGenerateButton()
                            }
                        }
                        is PaymentLinkState.Failed -> {
                            (keyboardView.findCachedViewById(R.id.tvErrorGeneratePayment) as TextView?)?.let { ViewUtils.show(it) }
                            // On failure the error text appears and the button comes back, while
                            // the typed amount stays so the user can retry.
                            keyboardView.enableGenerateButton()
                        } else -> Unit
                    }
                }
            }
            2 -> {
                // Kind 2 writes each result into the etResult text: a Loading placeholder, the
                // success payload as JSON from configLazy's serializer, or the full stack trace of
                // the error.
                val activity = target as CancelPaymentActivity
                val result = value as CancelPaymentResult?
                if (result != null) {
                    when (result) {
                        is CancelPaymentResult.Pending -> activity.etResult.editText.setText("Loading")
                        is CancelPaymentResult.Success -> activity.etResult.editText.setText(activity.configLazy.value.toJson(result.result))
                        is CancelPaymentResult.Error -> activity.etResult.editText.setText(result.cause.stackTraceToString())
                    }
                }
            }
            else -> {
                // Any other kind fills the auto-fill email view on UserEmailSuccess, and every
                // other state leaves the view unchanged.
                val activity = target as PinLoginActivity
                val state = value as UserEmailState
                when (state) {
                    is UserEmailState.UserEmailSuccess -> {
                        (activity.findCachedViewById(R.id.tvEmailAutoFill) as AppCompatTextView).text = state.email
                    }
                    else -> {}
                }
            }
        }
    }
}
