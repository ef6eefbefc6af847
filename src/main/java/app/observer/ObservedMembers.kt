/*
 * Extension properties and functions that forward to the real fields and methods of cash-in
 * states, the amount adapter, the settings screen and the store list screen. They add only null
 * filtering and the empty-store view switch.
 */
package app.observer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.amount.AmountAdapter
import app.payment.result.CashInResult
import app.payment.result.ConsultQrisCashIn
import app.settingscheck.BasePresenter
import cashin.CashInState
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.food.cashierapp.settings.presentation.SettingsActivity
import id.dana.food.cashierapp.zalmeTo.presentation.ZalmeToActivity
import id.dana.kasir.R

// Members ViewStateObserver reads from its states and screens, under the names they hold them.

val CashInState.SuccessGetDefaultAmount.recommendations: List<String>
    get() = defaultAmounts

/**
 * Both result properties share one name and are told apart by the state type of the receiver.
 */
val CashInState.ConsultCashIn.result: ConsultQrisCashIn
    get() = consultQrisCashIn

val CashInState.SuccessCashIn.result: CashInResult
    get() = cashInResult

/** The id the cash-in status is consulted by (CashInViewModel.consultCashIn's reference number). */
val CashInResult.shopId: String
    get() = referenceNo

/** Shows the suggested amounts; missing entries are left out. */
fun AmountAdapter.setRecommendations(recommendations: List<String?>) {
    // For example, ["10000", null, "50000"] shows two amounts.
    setItems(recommendations.filterNotNull())
}

/** The settings presenter. */
val SettingsActivity.viewModelLazy: BasePresenter
    get() = viewModel

/** After the e-mail, the settings load the bound DANA account. */
fun BasePresenter.getSettingBindedAccount() {
    loadBindedAccount()
}

/** No store ids: the list is hidden and the response view says no store was found. */
fun ZalmeToActivity.showErrorEmpty() {
    // Either view may be absent from the layout; the safe calls then skip it without failing.
    findViewById<RecyclerView>(R.id.rvStoreIdList)?.visibility = View.GONE
    findViewById<ResponseView>(R.id.evStoreList)?.apply {
        setContent(
            R.drawable.ic_empty_state_placeholder,
            getString(R.string.store_id_list_error_title),
            getString(R.string.store_id_list_error_description)
        )
        // The view is shown only after its content is set.
        visibility = View.VISIBLE
    }
}
