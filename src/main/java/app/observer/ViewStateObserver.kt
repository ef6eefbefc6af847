/*
 * Turns emitted view states into direct UI work: toggling loading buttons, showing or hiding
 * views, rewriting settings menu rows, starting screens, and enqueuing an APK download with a
 * receiver for its completion. onChanged casts each state to the state family of the chosen screen
 * and hands it to one private change method. Each change method reads and writes views and fields
 * on the activity itself. Unmatched states, including null, do nothing. Some handlers call back
 * into the screen's view model, so one state can lead to more: a bound account triggers
 * loadBindedAccount, and a fetched email triggers getSettingBindedAccount.
 */
package app.observer

import viewutil.findCachedViewById
import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import analytics.MixpanelEvent
import app.download.DownloadEnqueuer
import app.payment.result.ConsultQrisCashIn
import app.payment.result.PaymentResult
import app.settings.model.SettingModel
import app.settingscheck.SettingsCheckState
import app.ui.common.ToastHelper
import app.ui.common.ViewCachingActivity
import app.ui.extension.hide
import app.ui.extension.show
import appversion.AppVersion
import cashin.CashInState
import cashin.CashInViewModel
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.InfoView
import id.dana.food.cashier.transaction.enum_.OrderStatus
import id.dana.food.cashier.version.model.UpdateAvailability
import id.dana.food.cashierapp.cashin.presentation.CashInActivity
import id.dana.food.cashierapp.login.presentation.LoginActivity
import app.amount.AmountAdapter as RecommendationAmountAdapter
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity
import id.dana.food.cashierapp.settings.enum_.AccountDetailViewType
import id.dana.food.cashierapp.settings.enum_.SettingMenuAction
import id.dana.food.cashierapp.settings.enum_.SettingViewType
import id.dana.food.cashierapp.settings.presentation.SettingsActivity
import id.dana.food.cashierapp.zalmeTo.presentation.ZalmeToActivity
import id.dana.kasir.R
import com.google.android.gms.common.GoogleApiAvailability
import session.receiver.ApkInstallReceiver
import store.ids.StoreIdsResult
import util.common.AppLocale
import util.common.formatPhone
import java.text.NumberFormat

/**
 * Routes LiveData states to one screen: type 0 is CashInActivity, 1 is SettingsActivity, anything
 * else is ZalmeToActivity. The target must match the type or the casts throw.
 */
class ViewStateObserver(
    private val target: ViewCachingActivity,
    private val type: Int
) : Observer<Any?> {

    /**
     * The casts must match the type chosen at construction: a state of another class throws
     * ClassCastException. A null state passes each nullable cast and falls to the empty else
     * branch.
     */
    override fun onChanged(state: Any?) {
        when(type) {
            0 -> {
                val activity = target as CashInActivity
                when (val viewState = state as CashInState?) {
                    CashInState.Idle -> {
                        changeIdleState(activity)
                    }
                    is CashInState.CheckDefaultAmount -> {
                        changeOnCheckDefaultAmountState(activity, viewState.enable)
                    }
                    is CashInState.SuccessGetDefaultAmount -> {
                        changeSuccessGetDefaultAmount(activity, viewState.recommendations)
                    }
                    is CashInState.ConsultCashIn -> {
                        changeConsultCashInState(activity, viewState.result)
                    }
                    is CashInState.SuccessCashIn -> {
                        changeOnSuccessCashInState(activity, viewState)
                    }
                    is CashInState.SuccessGetTransactionDetail -> {
                        changeDefaultStateSuccessGetTransactionDetail(activity, viewState.paymentResult)
                    }
                    is CashInState.Failed, CashInState.Initial -> {
                        // Failed and Initial share one handler, so both open the result screen as
                        // a failed payment.
                        changeFailedState(activity)
                    }
                    else -> {}
                }
            }
            1 -> {
                val activity = target as SettingsActivity
                when (val viewState = state as SettingsCheckState?) {

                    is SettingsCheckState.Start -> {
                        // Start is handled as a failed logout: the spinner stops, the failure is
                        // tracked and an error toast is shown.
                        changeOnFailureCheckPinFeatureState(activity)
                    }
                    SettingsCheckState.Dismissed -> {
                        changeOnDismissState(activity)
                    }
                    SettingsCheckState.Idle -> {
                        changeOnIdleState(activity)
                    }
                    is SettingsCheckState.SuccessCheckPaymentKeyboard -> {
                        changeOnSuccessCheckPaymentKeyboardState(activity, viewState.enable)
                    }
                    is SettingsCheckState.SuccessCheckMultipleStore -> {
                        changeOnSuccessCheckMultipleStoreState(activity, viewState.enable)
                    }
                    is SettingsCheckState.SuccessCheckSolreTec -> {
                        changeOnSuccessCheckSolreTecState(activity, viewState.enable)
                    }
                    is SettingsCheckState.SuccessCheckDefaultPaymentAmount -> {
                        changeOnSuccessCheckDefaultPaymentAmountState(activity, viewState.enable)
                    }
                    is SettingsCheckState.SuccessCheckBinding -> {
                        changeOnSuccessCheckBindingState(
                            activity,
                            viewState.enable
                        )
                    }
                    is SettingsCheckState.SuccessCheckUpdateAvailability -> {
                        changeOnSuccessCheckUpdateAvailabilityState(
                            activity,
                            viewState.updateAvailability
                        )
                    }
                    is SettingsCheckState.SuccessGetAppVersion -> {
                        changeOnSuccessGetAppVersionState(
                            activity,
                            viewState.appVersion
                        )
                    }

                    is SettingsCheckState.SuccessGetBindedAccountData -> {
                        changeOnSuccessGetBindedAccountDataState(
                            activity,
                            viewState
                        )
                    }
                    is SettingsCheckState.SuccessCashOutOtcFeature -> {
                        changeOnSuccessCashOutOtcFeatureState(
                            activity, viewState.enable
                        )
                    }
                    is SettingsCheckState.OnCheckPinEnabledFeature -> {
                        changeOnSuccessOnCheckPinEnabledFeatureState(
                            activity, viewState.enable
                        )
                    }
                    is SettingsCheckState.SuccessGetUserEmail -> {
                        changeOnSuccesGetUserEmailState(
                            activity, viewState.email
                        )
                    }
                    else -> {}
                }
            }
            else -> {
                val activity = target as ZalmeToActivity
                // Only Success and Idle are handled; any other StoreIdsResult is ignored.
                when (val result = state as StoreIdsResult?) {
                    is StoreIdsResult.Success -> {
                        changeShowErrorEmptyCheckPaymentKeyboardState(activity, result)
                    }
                    is StoreIdsResult.Idle -> {
                        changeOnIdleStateState(activity)
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Idle shows the cash-in button as loading; the success-cash-in, transaction-detail and failed
     * handlers switch it back off.
     */
    private fun changeIdleState(activity: CashInActivity) {
        (activity.findCachedViewById(R.id.btnCashIn) as ButtonProgressView?)
            ?.setLoading(true)
    }

    private fun changeOnCheckDefaultAmountState(
        activity: CashInActivity,
        enable: Boolean
    ) {
        // Disabled means GONE, so the row also gives up its layout space; the non-null assertion
        // requires raCashIn to exist in the layout.
        activity.findCachedViewById(R.id.raCashIn)!!
            .visibility = if (enable) View.VISIBLE else View.GONE
    }
    private fun changeSuccessGetDefaultAmount(activity: CashInActivity, recommendations: List<String?>) {
        // The adapter cast is non-nullable, so the RecyclerView must be present with a
        // RecommendationAmountAdapter attached before this state arrives; the list is passed on as
        // given, nulls included.
        val view = activity.findCachedViewById(R.id.rvRecommendationAmount) as RecyclerView?
        (view?.adapter as RecommendationAmountAdapter).setRecommendations(recommendations)
    }

    private fun changeConsultCashInState(
        activity: CashInActivity,
        result: ConsultQrisCashIn?
    ) {
        // A null result leaves the amount limits and the fee info untouched.
        if (result != null) {
            (activity.findCachedViewById(R.id.pavCashIn) as PaymentAmountFieldView?)
            ?.apply {
                // Copies the consulted minimum and maximum onto the amount field.
                minAmount = result.minAmount
                maxAmount = result.maxAmount
            }

            val feeAmount = result.feeAmount.toInt()
            // Zero or a negative fee hides the info view instead of showing it.
            if (feeAmount > 0) {
                (activity.findCachedViewById(R.id.ivCashInAdminFee) as InfoView?)
                ?.apply {
                    val amount = feeAmount.toString()
                    // falls back to the plain number when it cannot be formatted
                    val formattedAmount = try {
                        // For example, a fee of 2500 in a locale that groups with dots becomes
                        // 2.500, shown as Rp2.500 inside the cash_in_admin_fee_info text.
                        NumberFormat.getNumberInstance(AppLocale.locale)
                            .format(amount.toDouble())
                    } catch (e: Exception) {
                        amount
                    }
                    setText(
                        activity.getString(
                            R.string.cash_in_admin_fee_info,
                            "Rp$formattedAmount"
                        )
                    )

                    show()
                }
            } else {
                (activity.findCachedViewById(R.id.ivCashInAdminFee) as InfoView?)
                    ?.hide()
            }
        }
    }

    /**
     * Ends the button's loading and asks the CashInViewModel to consult cash-in for the shop in
     * the result; reading viewModelLazy.value creates the view model on first access.
     */
    private fun changeOnSuccessCashInState(
        activity: CashInActivity, state: CashInState.SuccessCashIn
    ) {
        (activity.findCachedViewById(R.id.btnCashIn) as ButtonProgressView?)
            ?.setLoading(false)
        (activity.viewModelLazy.value as CashInViewModel)
            .consultCashIn(state.result.shopId)
    }

    /**
     * Opens PaymentResultActivity with the fetched result under the PAYMENT_RESULT key, the same
     * key the failed path uses.
     */
    private fun changeDefaultStateSuccessGetTransactionDetail(
        activity: CashInActivity,
        paymentResult: PaymentResult
    ) {
        (activity.findCachedViewById(R.id.btnCashIn) as ButtonProgressView?)
            ?.setLoading(false)
        val intent = Intent(activity.baseContext, PaymentResultActivity::class.java)
        // putExtra takes the object as Parcelable or Serializable, so PaymentResult must be one of
        // these.
        intent.putExtra("PAYMENT_RESULT", paymentResult)
        activity.startActivity(intent)
    }

    /**
     * Builds a failed PaymentResult locally from the entered amount, so the result screen opens
     * the same way as for a fetched one.
     */
    private fun changeFailedState(activity: CashInActivity) {
        (activity.findCachedViewById(R.id.btnCashIn) as ButtonProgressView?)
        ?.setLoading(false)

        // The cast is non-nullable, so pavCashIn must be in the layout; the amount is read as it
        // stands when the failure arrives.
        val amount = (activity.findCachedViewById(R.id.pavCashIn) as PaymentAmountFieldView).getAmount()
        // Arguments are positional: the entered amount goes in as text, so 15000 becomes "15000",
        // the status is OrderStatus.FAILED(), and the other fields are empty strings, "0" or null.
        val paymentResult = PaymentResult(
            "", "", "", "$amount", "0", OrderStatus.FAILED(), null,
            "", null, null, null, null
        )
        val intent = Intent(activity.baseContext, PaymentResultActivity::class.java)
        intent.putExtra("PAYMENT_RESULT", paymentResult)
        activity.startActivity(intent)
    }

    /**
     * Reached from SettingsCheckState.Start; it reports a failed logout and shows the logout error
     * toast with an OK action.
     */
    private fun changeOnFailureCheckPinFeatureState(
        activity: SettingsActivity
    ) {
        (activity.findCachedViewById(R.id.btnLogout) as ButtonProgressView?)
            ?.setLoading(false)
        activity.viewModel.trackLogoutFailed(MixpanelEvent.MixpanelEventBuilder(activity))

        ToastHelper.show(
            activity,
            0,
            R.drawable.bg_rounded_border_yellow_50,
            activity.getString(R.string.logout_error_msg),
            activity.getString(android.R.string.ok),
            80,
            0
        )
    }
    /**
     * Completes logout in order: stop the spinner, track success, reset analytics, then open
     * LoginActivity. finishAffinity closes this activity and those below it in the task that share
     * its affinity, so Back cannot return to settings.
     */
    private fun changeOnDismissState(activity: SettingsActivity) {
        (activity.findCachedViewById(R.id.btnLogout) as ButtonProgressView?)
            ?.setLoading(false)
        activity.viewModel.trackLogoutSuccess(MixpanelEvent.MixpanelEventBuilder(activity))

        // Tracking runs before resetAnalytics so the success event is sent before the analytics
        // state is cleared.
        activity.viewModel.resetAnalytics()
        activity.openScreen(LoginActivity::class.java)
        activity.finishAffinity()
    }
    /**
     * Idle marks the logout button as loading, as the cash-in Idle handler does for its button.
     */
    private fun changeOnIdleState(activity: SettingsActivity) {
        (activity.findCachedViewById(R.id.btnLogout) as ButtonProgressView?)
            ?.setLoading(true)
    }
    /**
     * Each feature toggle here follows one pattern. indexOfAction finds the row for a menu action.
     * When the feature is enabled, resetItemType is called on that row; otherwise updateSelection
     * gets that row and the position of the row named by a section title. This one uses the
     * keyboard activation action and the keyboard section title.
     */
    private fun changeOnSuccessCheckPaymentKeyboardState(activity: SettingsActivity, enable: kotlin.Boolean) {
        val adapter = activity.settingsAdapter
        val position = adapter.indexOfAction(SettingMenuAction.DANA_KEYBOARD_ACTIVATION)

        if (enable) {
            activity.resetItemType(position)
            return
        }
        activity.updateSelection(
            position = position,
            replacePosition = adapter.indexOfName(
                activity.getString(R.string.setting_keyboard_section)
            )
        )
    }

    /**
     * Same pattern for CHANGE_DEFAULT_SHOP_ID, looked up against the account section title.
     */
    private fun changeOnSuccessCheckMultipleStoreState(activity: SettingsActivity, enable: kotlin.Boolean) {
        val adapter = activity.settingsAdapter
        val position = adapter.indexOfAction(SettingMenuAction.CHANGE_DEFAULT_SHOP_ID)

        if (enable) {
            activity.resetItemType(position)
            return
        }
        activity.updateSelection(
            position = position,
            replacePosition = adapter.indexOfName(
                activity.getString(R.string.setting_account_section)
            )
        )
    }

    /**
     * Same pattern for USAGE_GUIDANCE, against the help center section title.
     */
    private fun changeOnSuccessCheckSolreTecState(activity: SettingsActivity, enable: kotlin.Boolean) {
        val adapter = activity.settingsAdapter
        val position = adapter.indexOfAction(SettingMenuAction.USAGE_GUIDANCE)

        if (enable) {
            activity.resetItemType(position)
            return
        }
        activity.updateSelection(
            position = position,
            replacePosition = adapter.indexOfName(
                activity.getString(R.string.setting_help_center_section)
            )
        )
    }

    /**
     * Same pattern for DEFAULT_AMOUNT, with the setting_default_amount string as the name lookup.
     */
    private fun changeOnSuccessCheckDefaultPaymentAmountState(activity: SettingsActivity, enable: kotlin.Boolean) {
        val adapter = activity.settingsAdapter
        val position = adapter.indexOfAction(SettingMenuAction.DEFAULT_AMOUNT)

        if (enable) {
            activity.resetItemType(position)
            return
        }
        activity.updateSelection(
            position = position,
            replacePosition = adapter.indexOfName(
                activity.getString(R.string.setting_default_amount)
            )
        )
    }

    private fun changeOnSuccessCheckBindingState(
        activity: SettingsActivity,
        enable: kotlin.Boolean
    ) {
        // Stored on the activity before the branch, so the activity keeps the binding result
        // whichever path runs.
        activity.isBinded = enable

        val adapter = activity.settingsAdapter
        if (activity.isBinded) {
            val position = adapter.indexOfAction(SettingMenuAction.ACCOUNT_BINDING)
            activity.settingsAdapter
            // indexOfAction can return null or -1 when the row is absent; then the view type
            // change is skipped but the bound account is still loaded.
            if (position != null && position != -1) {
                // The row becomes ACCOUNT_DETAIL, and notifyItemChanged rebinds just that row so
                // the new type is drawn.
                val settingsAdapter = activity.settingsAdapter
                (settingsAdapter.getItem(position) as SettingModel?)
                    ?.viewType = SettingViewType.ACCOUNT_DETAIL
                settingsAdapter.notifyItemChanged(position)
            }
            // Requests the bound account data, then returns so the unbound path below does not
            // run.
            activity.viewModel.loadBindedAccount()
            return
        }
        // Unbound: the ACCOUNT_BINDING row goes to updateSelection against the account section
        // title, as in the toggle handlers.
        activity.updateSelection(
            position = adapter.indexOfAction(SettingMenuAction.ACCOUNT_BINDING),
            replacePosition = adapter.indexOfName(
                activity.getString(R.string.setting_account_section)
            )
        )
    }
    private fun changeOnSuccessCheckUpdateAvailabilityState(
        activity: SettingsActivity,
        updateAvailability: UpdateAvailability
    ) {
        // Kept on the activity; the when below reads this stored value rather than the parameter.
        activity.updateAvailability = updateAvailability

        val adapter = activity.settingsAdapter
        // A null position falls back to row 0, so the flag would be set on the first menu item
        // when no APP_VERSION row is found.
        val position = adapter.indexOfAction(SettingMenuAction.APP_VERSION)
        (adapter.getItem(position ?: 0) as SettingModel?)?.let {setting ->
            setting.newVersionAvailable = when {
                // isGooglePlayServicesAvailable returning 0 means success. Both true branches also
                // require an availability other than NOT_AVAILABLE, so NOT_AVAILABLE always gives
                // false and any other value gives true.
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0 &&
                        activity.updateAvailability != UpdateAvailability.NOT_AVAILABLE -> true
                activity.updateAvailability != UpdateAvailability.NOT_AVAILABLE -> true
                else -> false
            }
        }
        // Redraws every row, not only the version row.
        adapter.notifyDataSetChanged()
    }

    private fun changeOnSuccessGetAppVersionState(activity: SettingsActivity, appVersion: AppVersion) {

        // enqueue yields a download id that is handed, together with the file name, to
        // ApkInstallReceiver.
        val downloadId = DownloadEnqueuer(
            context = activity,
            url = appVersion.url,
            fileName = appVersion.fileName,
            title = activity.getString(R.string.title_apk_download),
            description = activity.getString(R.string.downloading)
        ).enqueue()

        // Registered at runtime on the activity for the system ACTION_DOWNLOAD_COMPLETE broadcast;
        // each call registers a new receiver.
        activity.registerReceiver(
            ApkInstallReceiver(appVersion.fileName, downloadId),
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    private fun changeOnSuccessGetBindedAccountDataState(
        activity: SettingsActivity,
        state: SettingsCheckState.SuccessGetBindedAccountData
    ) {
        // A non-empty access token means bound, and the detail shows the masked phone; an empty
        // token shows the unbound view with no phone.
        if (state.accessToken.isNotEmpty()) {
            // For a digits-only formatted number such as 081234567890, the mask gives
            // 08******7890, because each digit needs two digits before it and four after it to be
            // replaced.
            activity.updateAccountDetail(
                activity.accountName,
                // keeps the first two and the last four digits visible
                Regex("(?<=\\d{2})\\d(?=\\d{4})").replace(state.phoneNumber.formatPhone(), "*"),
                AccountDetailViewType.BINDED
            )
            return
        }
        activity.updateAccountDetail(activity.accountName, null, AccountDetailViewType.UNBINDED)
    }

    /**
     * Same toggle pattern for OTC_CASHOUT, looked up by the otc_cashout_setting_title string.
     */
    private fun changeOnSuccessCashOutOtcFeatureState(activity: SettingsActivity, enable: kotlin.Boolean) {
        val adapter = activity.settingsAdapter
        val position = adapter.indexOfAction(SettingMenuAction.OTC_CASHOUT)

        if (enable) {
            activity.resetItemType(position)
            return
        }
        activity.updateSelection(
            position = position,
            replacePosition = adapter.indexOfName(
                activity.getString(R.string.otc_cashout_setting_title)
            )
        )
    }

    /**
     * The two PIN rows swap roles. With PIN on, UPDATE_PIN is reset and SETUP_PIN goes through
     * updateSelection against the create-PIN title. With PIN off, SETUP_PIN is reset and
     * UPDATE_PIN goes through updateSelection against the change-PIN title.
     */
    private fun changeOnSuccessOnCheckPinEnabledFeatureState(activity: SettingsActivity, enable: kotlin.Boolean) {
        val isPinEnabled = enable

        val adapter = activity.settingsAdapter
        if (isPinEnabled) {
            activity.resetItemType(adapter.indexOfAction(SettingMenuAction.UPDATE_PIN))
            activity.updateSelection(
                position = adapter.indexOfAction(SettingMenuAction.SETUP_PIN),
                replacePosition = adapter.indexOfName(
                    activity.getString(R.string.setting_create_pin)
                )
            )
            return
        }
        activity.resetItemType(adapter.indexOfAction(SettingMenuAction.SETUP_PIN))
        activity.updateSelection(
            position = adapter.indexOfAction(SettingMenuAction.UPDATE_PIN),
            replacePosition = adapter.indexOfName(
                activity.getString(R.string.setting_change_pin)
            )
        )
    }

    private fun changeOnSuccesGetUserEmailState(
        activity: SettingsActivity,
        email: kotlin.String
    ) {
        // The email becomes accountName, which the bound-account handler passes to
        // updateAccountDetail in both of its cases.
        activity.accountName = email
        activity.shouldRefreshSettings = true
        // Flags a settings refresh, then asks for the bound account so the detail can be rebuilt
        // with the new name.
        activity.viewModelLazy.getSettingBindedAccount()
    }

    private fun changeShowErrorEmptyCheckPaymentKeyboardState(activity: ZalmeToActivity, result: StoreIdsResult.Success) {
        val zalmeToItems = result.zalmeToItems
        // A null or empty item list shows the empty error rather than an empty list; otherwise the
        // adapter receives the items.
        if (zalmeToItems.isNullOrEmpty()) {
            activity.showErrorEmpty()
            return
        }
        activity.zalmeToAdapter.setItems(zalmeToItems)
    }

    private fun changeOnIdleStateState(activity: ZalmeToActivity) {
        // Idle also shows the empty error, so the screen keeps it until a Success with items
        // arrives.
        activity.showErrorEmpty()
    }

}
