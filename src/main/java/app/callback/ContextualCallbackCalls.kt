/*
 * Extension members that map the names callbacks use onto the real members of the shop picker, QR
 * sheet, QRIS presenter, report screen, filter dialog, filter adapter and transaction filter. Each
 * forwards directly, with no logic of its own.
 */
package app.callback

import androidx.fragment.app.FragmentManager
import app.adapter.FilterOptionAdapter
import app.dashboard.chart.ReportFilterDialog
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import payment.qrdialog.QrShareFragment
import qris.QrisPresenter
import shop.model.ShopDetailModel
import shop.select.ShopSelectViewModel
import transaction.history.TransactionFilter

/** Reloads the shop list (the retry step the cash-out screen runs after the store check). */
internal fun ShopSelectViewModel.refresh() = clearState()

/** The amount the QR sheet was opened with. */
internal val QrShareFragment.qrData: Int
    get() = amount

/** Requests the QR again for the amount, with the shop details when there are any. */
internal fun QrisPresenter.loadQr(amount: Int, tableDetail: ShopDetailModel?) = onQrisLoaded(amount, tableDetail)

/** The shop list's filter and date range on the report screen. */
internal val ReportActivity.selectedShop get() = shopFilter
/**
 * The report's date range bounds are read straight from the activity's stored shop range fields,
 * next to its shop filter.
 */
internal val ReportActivity.startDate get() = shopStartDate
internal val ReportActivity.endDate get() = shopEndDate

/**
 * Forwards to the dialog's own show, with the same manager and tag.
 */
internal fun ReportFilterDialog.showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

/** Marks the filter option as the one chosen. */
internal fun FilterOptionAdapter.selectType(filter: String) = applyFilter(filter)

/** The value a transaction filter option filters by. */
internal val TransactionFilter.type: String
    get() = filter
