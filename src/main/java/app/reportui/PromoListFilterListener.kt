/*
 * Handles the promo list's report filter dialog. A date change stores the range, requests page 1
 * for it through the view model, and resets the pager. A filter type change only rebuilds the
 * adapter's items.
 */
package app.reportui

import app.dashboard.chart.ReportFilterDialog
import id.dana.food.baseui.richview.pagination.PaginationView
import id.dana.food.cashierapp.dashboardreport.model.FilterType
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.kasir.R

internal class PromoListFilterListener(private val activity: ReportActivity) : ReportFilterDialog.OnReportFilterListener {

	override fun onDateRangeChanged(startDate: String, endDate: String) {
		activity.promoStartDate = startDate
		activity.promoEndDate = endDate
		// Page 1 is requested because the range changed, and the pager is set to page 1 right
		// after so it matches the request.
		activity.viewModel.loadMerchantData(1, activity.promoStartDate, activity.promoEndDate)
		activity.findViewById<PaginationView>(R.id.pvPromoList)?.setCurrentPage(1)
	}

	/**
	 * Unlike a date change, this asks nothing of the view model; the activity only rebuilds the
	 * item list.
	 */
	override fun onFilterTypeChanged(filterType: FilterType) {
		activity.promoFilter = filterType
		activity.promoListAdapter.setItems(activity.buildPromoItems())
	}
}
