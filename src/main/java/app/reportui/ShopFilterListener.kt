/*
 * Handles the shop list's report filter dialog. A date change stores the shop range, requests page
 * 1 through loadPromoList with those dates, and resets the shop pager. A filter type change only
 * rebuilds the shop adapter's items from the activity.
 */
package app.reportui

import app.dashboard.chart.ReportFilterDialog
import id.dana.food.baseui.richview.pagination.PaginationView
import id.dana.food.cashierapp.dashboardreport.model.FilterType
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.kasir.R

internal class ShopFilterListener(private val activity: ReportActivity) : ReportFilterDialog.OnReportFilterListener {

	override fun onDateRangeChanged(startDate: String, endDate: String) {
		activity.shopStartDate = startDate
		activity.shopEndDate = endDate
		// The request always starts at page 1, and the pager is moved to page 1 right after so the
		// two agree.
		activity.viewModel.loadPromoList(1, activity.shopStartDate, activity.shopEndDate)
		activity.findViewById<PaginationView>(R.id.pvShop)?.setCurrentPage(1)
	}

	/**
	 * No view model call is made here, only the adapter contents are replaced.
	 */
	override fun onFilterTypeChanged(filterType: FilterType) {
		activity.shopFilter = filterType
		activity.shopListAdapter.setItems(activity.buildShopItems())
	}
}
