/*
 * Applies observed state to one of two screens, chosen by type. Type 0 casts the target to the
 * report dashboard and each value to DashboardState. Any other type casts them to the menu
 * discount screen and OrderState. For the dashboard it drives the skeleton, error view, role gate
 * and the activity's chart and list fields. For the discount screen it fills the form and shows
 * result bottom sheets. Both casts are unconditional, so type must match the target's class and
 * the stream's state type. Unlisted states are ignored.
 */
package app.reportui

import androidx.lifecycle.Observer
import app.clicks.ActionClickListener
import app.clicks.DispatchClickListener
import app.clicks.NavigationClickListener
import app.clicks.ViewClickRouter
import app.order.state.OrderState
import app.order.ui.SubmittedBottomSheet
import app.ui.common.ViewCachingActivity
import dashboard.DashboardState
import util.hide
import util.show
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R
import com.ethanhua.skeleton.ViewSkeletonScreen
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReportViewStateObserver(
	private val target: ViewCachingActivity,
	private val type: Int
) : Observer<Any> {

	override fun onChanged(state: Any?) {
		// type 0 observes the report dashboard, any other type the menu discount screen
		when (type) {
			// A null state passes the nullable cast, matches no branch and does nothing.
			0 -> (target as ReportActivity).let { rawActivity ->
				when (val viewState = state as DashboardState?) {
					is DashboardState.Idle -> {
						rawActivity.setShopLoading(true)
					}
					is DashboardState.Loading -> {
						// Loading turns on only the promo list's loading indicator; Idle is the
						// state that turns on the shop list's.
						rawActivity.setPromoLoading(true)
					}
					is DashboardState.SuccessCheckRole -> {
						// Without the general analytics role, the no-permission panel is shown and
						// no shop list is requested, so nothing further loads.
						if (viewState.isGeneralAnalyticsRole) {
							rawActivity.findViewById<ConstraintLayout>(R.id.clNoRolePermission)?.visibility = View.GONE
							rawActivity.viewModel.loadShopList()
						} else {
							rawActivity.findViewById<ConstraintLayout>(R.id.clNoRolePermission)?.visibility = View.VISIBLE
						}
					}
					is DashboardState.Initial -> {
						rawActivity.findViewById<ResponseView>(R.id.evReport)
							?.hide()
						// The skeleton is kept in rawActivity.shimmer so the success and failure
						// branches can hide it. If svContent is missing, no skeleton is built and
						// those hide calls are skipped by their safe calls.
						rawActivity.findViewById<ScrollView>(R.id.svContent)?.let { view ->
							rawActivity.shimmer = ViewSkeletonScreen.Builder(view)
								.setLayoutRes(R.layout.view_dashboard_report_skeleton_grey)
								.setDuration(1500)
								.setRepeat(true)
								.setColor(R.color.shimmeringWhite)
								.setIntensity(20)
								.build()
						}
					}
					is DashboardState.SuccessGetDashboardItems -> {
						rawActivity.shimmer?.hide()

						// Destructuring keeps only each model's second component. The shop and
						// promo totalItems are read separately below for the list paging.
						val (_, data) = viewState.dashboardItemsModel.shopTransactionsModel
						val (_, promoData) = viewState.dashboardItemsModel.promoActivitiesModel
						val (_, merchantData) = viewState.dashboardItemsModel.merchantTransactionsModel
						val (_, userData) = viewState.dashboardItemsModel.merchantUsersModel

						// All four activity fields are assigned before any of the show calls below
						// run.
						rawActivity.transactions = merchantData
						rawActivity.merchantUsers = userData
						rawActivity.shops = data
						rawActivity.promos = promoData

						// Only this branch makes svContent visible; the failure branch shows the
						// error view instead.
						rawActivity.findViewById<ScrollView>(R.id.svContent)?.visibility = View.VISIBLE
						rawActivity.showTransactionCharts()
						rawActivity.showMerchantUsersChart()
						rawActivity.showShopList(viewState.dashboardItemsModel.shopTransactionsModel.totalItems)
						rawActivity.showPromoList(viewState.dashboardItemsModel.promoActivitiesModel.totalItems)
					}
					is DashboardState.FailedGetDashboardItems -> {
						rawActivity.shimmer?.hide()

						rawActivity.findViewById<ResponseView>(R.id.evReport)
							?.show()
					}
					is DashboardState.SuccessGetShopList -> {
						// A shop page result replaces only the shop data and its total; charts and
						// promos stay as they were.
						val (_, data) = viewState.shopTransactions

						rawActivity.shops = data

						rawActivity.showShopList(viewState.shopTransactions.totalItems)
					}
					is DashboardState.SuccessGetPromoList -> {
						// A promo page result replaces only the promo data and its total.
						val (_, data) = viewState.promoActivitiesModel

						rawActivity.promos = data

						rawActivity.showPromoList(viewState.promoActivitiesModel.totalItems)
					}
					else -> Unit
				}
			}
			else -> (target as MenuDiscountActivity).let { rawActivity ->
				when (val viewState = state as OrderState?) {
					is OrderState.DiscountValid -> {
						val discountInfo = viewState.menuModel.discountInfo

						// A zero or negative amount leaves the price field untouched, so only a
						// positive discount is written into it.
						discountInfo.amount.amount.takeIf { it > BigDecimal.ZERO }?.let { amount ->

							rawActivity.findViewById<EditTextFieldView>(R.id.etfvHargaDiskon)
								?.setText(rawActivity.formatAmount(amount))
						}

						// Dates are numeric strings read as epoch milliseconds, and a non-numeric
						// string makes toLong throw. A value equal to defaultDate keeps the
						// activity's previous startDate and shows an empty field.
						discountInfo.startDate?.let { startDate ->
							if (startDate != rawActivity.defaultDate) {
								rawActivity.startDate = startDate.toLong()
							}

							rawActivity.findViewById<EditTextFieldView>(R.id.etfvTanggalAwal)
								?.setText(startDate.takeIf { it != rawActivity.defaultDate }?.toLong()?.let {
									// The pattern gives day, full month name and year in the
									// device's default locale.
									SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date(it))
								} ?: "")
						}

						// Same handling as the start date: defaultDate keeps the previous endDate
						// and blanks the field.
						discountInfo.endDate?.let { endDate ->
							if (endDate != rawActivity.defaultDate) {
								rawActivity.endDate = endDate.toLong()
							}

							rawActivity.findViewById<EditTextFieldView>(R.id.etfvTanggalBerakhir)
								?.setText(endDate.takeIf { it != rawActivity.defaultDate }?.toLong()?.let {
									SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date(it))
								} ?: "")
						}

						// An existing discount turns this button into an alert-styled remove
						// action routed to ActionClickListener with id 7. The Empty branch turns
						// it back into a plain cancel button routed elsewhere.
						rawActivity.findViewById<ButtonProgressView>(R.id.btnCancelDiscount)?.apply {
							setType(ButtonProgressView.ButtonProgressViewType.ALERT)

							setTitle(rawActivity.getString(R.string.remove_discount_popup_confirm))

							setOnClickListener(ActionClickListener(rawActivity, 7))
						}
					}
					is OrderState.Empty -> {
						// Empty clears both the error and the text of the price field, but the
						// date fields only lose their errors and keep any text.
						rawActivity.findViewById<EditTextFieldView>(R.id.etfvHargaDiskon)?.clearError()
						rawActivity.findViewById<EditTextFieldView>(R.id.etfvHargaDiskon)?.clearText()

						rawActivity.findViewById<EditTextFieldView>(R.id.etfvTanggalAwal)?.clearError()
						rawActivity.findViewById<EditTextFieldView>(R.id.etfvTanggalBerakhir)?.clearError()

						rawActivity.findViewById<ButtonProgressView>(R.id.btnCancelDiscount)?.apply {
							setType(ButtonProgressView.ButtonProgressViewType.SECONDARY)

							setTitle(rawActivity.getString(R.string.cancel))

							setOnClickListener(DispatchClickListener(rawActivity, 5))
						}
					}
					is OrderState.Loading -> {
						// Here the Loading state is the one that shows the success sheet; its OK
						// button goes to NavigationClickListener with id 9.
						SubmittedBottomSheet(
							iconRes = R.drawable.ic_settings_success,
							title = rawActivity.getString(R.string.add_discount_success),
							message = rawActivity.getString(R.string.add_discount_success_description),
							buttonText = rawActivity.getString(android.R.string.ok),
							primaryListener = NavigationClickListener(rawActivity, 9)
						).show(rawActivity.supportFragmentManager, "")
					}
					is OrderState.Failed -> {
						// The failure sheet adds a secondary cancel label, and its primary button
						// goes to ViewClickRouter with id 10. Both sheets are shown with an empty
						// tag.
						SubmittedBottomSheet(
							iconRes = R.drawable.ic_network_error,
							title = rawActivity.getString(R.string.add_discount_failed),
							message = rawActivity.getString(R.string.add_discount_failed_description),
							buttonText = rawActivity.getString(R.string.error_positive_button),
							primaryListener = ViewClickRouter(rawActivity, 10),
							secondaryText = rawActivity.getString(R.string.cancel)
						).show(rawActivity.supportFragmentManager, "")
					}
					else -> Unit
				}
			}
		}
	}
}
