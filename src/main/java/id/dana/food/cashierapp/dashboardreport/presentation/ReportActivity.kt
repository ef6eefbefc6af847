/*
 * Turns the raw report data held in this activity into the cashier report screen, which has
 * transaction value and unit bar charts, an active-user line chart, and paged shop and promo
 * lists. Each section has its own FilterType, which picks whether the build functions read the
 * daily, R7D or R30D fields of that section's list. init must run first: it installs the presenter
 * factory the lazy DashboardPresenter needs, creates the adapters and marker views, and only then
 * starts loading. The show methods read the current lists and filters, fill the views, compare the
 * latest point with the one before it, and send taps and page changes back to the chart peers or
 * the presenter.
 */
package id.dana.food.cashierapp.dashboardreport.presentation

import android.annotation.SuppressLint
import android.view.View
import reportdi.AnalyticsRoleProvider
import reportdi.DashboardItemsProvider
import app.cashier.ui.PromoAdapter
import app.cashier.ui.ShopAdapter
import analytics.MixpanelEvent
import app.di3.CashierDataComponentAccessor
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import app.ui.common.ViewCachingActivity
import app.di.CoreComponentLocator
import dashboard.DashboardCallback
import dashboard.DashboardPresenter
import id.dana.food.cashierapp.dashboardreport.model.FilterType
import id.dana.food.cashierapp.dashboardreport.richview.TotalReportView
import id.dana.kasir.R
import kotlinx.android.synthetic.main.activity_report.*
import app.dashboard.chart.MerchantUsersInfoWindow
import app.dashboard.chart.SalesInfoWindow
import dashboard.model.BarChartData
import dashboard.model.LineChartData
import dashboard.model.MerchantTransactionsDataModel
import dashboard.model.MerchantUser
import dashboard.model.MerchantUsersDataModel
import dashboard.model.Promo
import dashboard.model.PromoActivitiesDataModel
import dashboard.model.Shop
import dashboard.model.ShopReportDate
import dashboard.model.ShopTransactionsDataModel
import module.CashierModule
import module.CoreModule
import module.UtilModule
import pagination.PageListener
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import reportui.ReportPresenterProvider
import app.reportui.ReportViewStateObserver
import reportdi.PromoActivitiesProvider
import usecase.UseCaseModule
import util.common.AppLocale
import util.formatDaysFromNow
import util.todayYyyyMmDd
import di.component.UtilComponents
import reportdi.MerchantDataProvider
import java.text.SimpleDateFormat

class ReportActivity : ViewCachingActivity() {

    /**
     * Created on first access through presenterFactory, so nothing may touch viewModel before init
     * assigns the factory.
     */
    val viewModel: DashboardPresenter by PresenterLazy(
        DashboardPresenter::class,
        { viewModelStore },
        { presenterFactory }
    )

    lateinit var shopListAdapter: ShopAdapter
    lateinit var promoListAdapter: PromoAdapter
    var shimmer: com.ethanhua.skeleton.ViewSkeletonScreen? = null

    /**
     * Each section keeps its own period filter, so changing one section's filter leaves the others
     * unchanged. All start as MONTHLY.
     */
    var transactionFilter: FilterType = FilterType.MONTHLY
    var merchantUsersFilter: FilterType = FilterType.MONTHLY
    var shopFilter: FilterType = FilterType.MONTHLY
    var promoFilter: FilterType = FilterType.MONTHLY
    /**
     * The shop range covers 14 days: from 13 days before today up to and including today.
     */
    var shopStartDate = formatDaysFromNow(-13)
    var shopEndDate = todayYyyyMmDd()
    /**
     * The promo range starts the same way as the shop range but is kept apart, so each list can be
     * re-queried with its own dates.
     */
    var promoStartDate = formatDaysFromNow(-13)
    var promoEndDate = todayYyyyMmDd()

    /**
     * Raw rows from the presenter side. The build functions below rebuild display items from these
     * on every call, so after a list or filter changes the next build reflects the change.
     */
    var transactions: List<MerchantTransactionsDataModel> = emptyList()
    var merchantUsers: List<MerchantUsersDataModel> = emptyList()
    var shops: List<ShopTransactionsDataModel> = emptyList()
    var promos: List<PromoActivitiesDataModel> = emptyList()

    /**
     * Maps each transaction row to a ShopReportDate, taking amount and basket size from the field
     * pair that matches transactionFilter. The result has the same length and order as
     * transactions, so chart indexes line up with rows.
     */
    fun buildTransactionItems(): List<ShopReportDate> = when (transactionFilter) {
        FilterType.MONTHLY -> transactions.map {
            ShopReportDate(
                it.reportDate,
                it.totalAmountR30D,
                it.basketSizeR30D
            )
        }
        FilterType.WEEKLY -> transactions.map {
            ShopReportDate(
                it.reportDate,
                it.totalAmountR7D,
                it.basketSizeR7D
            )
        }
        FilterType.DAILY -> transactions.map {
            ShopReportDate(
                it.reportDate,
                it.totalAmountDaily,
                it.basketSizeDaily
            )
        }
    }

    /**
     * Maps each row to a MerchantUser using the active-user count for merchantUsersFilter. The
     * result keeps row order, which the chart x positions rely on.
     */
    fun buildMerchantUserItems(): List<MerchantUser> = when (merchantUsersFilter) {
        FilterType.MONTHLY -> merchantUsers.map {
            MerchantUser(it.activeUserMonthly, it.reportDate)
        }
        FilterType.WEEKLY -> merchantUsers.map {
            MerchantUser(it.activeUserWeekly, it.reportDate)
        }
        FilterType.DAILY -> merchantUsers.map {
            MerchantUser(it.activeUserDaily, it.reportDate)
        }
    }

    /**
     * Maps each shop row to a Shop with the amount and count for shopFilter, keeping shopName.
     */
    fun buildShopItems(): List<Shop> = when (shopFilter) {
        FilterType.MONTHLY -> shops.map {
            Shop(it.amountR30D, it.countR30D, it.shopName)
        }
        FilterType.WEEKLY -> shops.map {
            Shop(it.amountR7D, it.countR7D, it.shopName)
        }
        FilterType.DAILY -> shops.map {
            Shop(it.amountDaily, it.countDaily, it.shopName)
        }
    }

    /**
     * Maps each promo row to a Promo with the count for promoFilter, keeping activityId.
     */
    fun buildPromoItems(): List<Promo> = when (promoFilter) {
        FilterType.MONTHLY -> promos.map {
            Promo(it.activityId, it.countR30D)
        }
        FilterType.WEEKLY -> promos.map {
            Promo(it.activityId, it.countR7D)
        }
        FilterType.DAILY -> promos.map {
            Promo(it.activityId, it.countDaily)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTransactionTitles() {
        // The period word is appended after a space to both transaction titles. Each title
        // therefore reads as a base string followed by the period.
        val periodTitle = when (transactionFilter) {
            FilterType.MONTHLY -> getString(R.string.report_monthly)
            FilterType.WEEKLY -> getString(R.string.report_weekly)
            FilterType.DAILY -> getString(R.string.report_daily)
        }

        val tvTrxValueTitle = getString(R.string.report_transaction_value) + " $periodTitle"
        val tvTrxUnitTitle = getString(R.string.report_transaction_unit) + " $periodTitle"

        // The same text goes to the header labels and to the TotalReportView summary titles, so
        // both show the same title.
        tvTotalTransactionValue?.text = tvTrxValueTitle
        tvTotalTransactionUnit?.text = tvTrxUnitTitle

        totalTransactionValue?.apply {
            setTotalReportTitle(tvTrxValueTitle)
        }
        totalTransactionUnit?.apply {
            setTotalReportTitle(tvTrxUnitTitle)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMerchantUsersTitle() {
        // Monthly and weekly use separate report-filter strings here, while daily shares
        // report_daily with the transaction titles.
        val periodTitle = when (merchantUsersFilter) {
            FilterType.MONTHLY -> getString(R.string.monthly_filter_report)
            FilterType.WEEKLY -> getString(R.string.weekly_filter_report)
            FilterType.DAILY -> getString(R.string.report_daily)
        }

        val tvOnlineCapView = getString(R.string.report_merchant_users_title) + " $periodTitle"

        tvOnlineActiveUser?.text = tvOnlineCapView

        totalMerchantUsers?.apply {
            setTotalReportTitle(tvOnlineCapView)
        }
    }

    /**
     * Recomputes both transaction totals for the bar at transactionPosition. For example, position
     * 3 compares with position 2, while position 0 compares with itself and shows 0%.
     * transactionPosition must be inside the built list.
     */
    private fun updateTransactionTotals(transactionPosition: Int) {
        val buildTransactionItems = buildTransactionItems()
        val prevPostItem = if (transactionPosition != 0) transactionPosition - 1 else 0

        setTotalChangePercent(
            value = buildTransactionItems[transactionPosition].amount,
            preValue = buildTransactionItems[prevPostItem].amount,
            totalReportView = totalTransactionValue,
            isTransaction = true
        )

        setTotalChangePercent(
            value = buildTransactionItems[transactionPosition].offset,
            preValue = buildTransactionItems[prevPostItem].offset,
            totalReportView = totalTransactionUnit,
            isTransaction = false
        )
    }

    // Shows the value with its percentage change against the previous value (0 when the previous value is 0)
    private fun setTotalChangePercent(value: Int, preValue: Int, totalReportView: TotalReportView, isTransaction: Boolean) {
        // Works in doubles so the division is not truncated. For example, value 120 and preValue
        // 100 give (120−100)/100×100 = 20.0, and 80 against 100 gives −20.0.
        val valueDouble = value.toDouble()
        val prevValueDouble = preValue.toDouble()
        var changePercent = 0.0
        if (prevValueDouble != 0.0) {
            changePercent = ((valueDouble - prevValueDouble) / prevValueDouble) * 100
        }
        // isIncome carries isTransaction, which only the transaction value view sets to true.
        totalReportView.updateAmount(
            amount = value.toString(),
            percentage = changePercent.toFloat(),
            isIncome = isTransaction
        )
    }

    /**
     * Shows the charts only when there is transaction data. The empty view ervTransaction is
     * hidden only on this path, and the titles are refreshed in every case.
     */
    fun showTransactionCharts() {
        if (transactions.isNotEmpty()) {
            bcvTransactionValue?.visibility = View.VISIBLE
            bcvTransactionUnit?.visibility = View.VISIBLE
            tvTotalTransactionValue?.visibility = View.VISIBLE
            tvTotalTransactionUnit?.visibility = View.VISIBLE
            ervTransaction?.visibility = View.GONE

            val buildTransactionItems = buildTransactionItems()

            // X-axis labels are made by parsing each yyyyMMdd date and formatting it as dd-MMM in
            // AppLocale. Label i belongs to bar i.
            val trxValueLabel = buildTransactionItems.map {
                SimpleDateFormat("yyyyMMdd", AppLocale.locale).parse(it.date)!!.run {
                    SimpleDateFormat("dd-MMM", AppLocale.locale).format(this)
                }
            }

            // The bar x value is the list index and the height is the amount. Both charts use the
            // same indexes, so a tap on one can highlight the other.
            val trxValueItem = buildTransactionItems.mapIndexed { index, item ->
                BarEntry(index.toFloat(), item.amount.toFloat())
            }

            val dinLiveData = listOf(
                BarChartData(
                    barColor = R.color.green_40,
                    datas = trxValueItem
                )
            )

            bcvTransactionValue?.setChartData(dinLiveData, trxValueLabel)

            // Rebuilt from the same list and filter as the value chart, so the unit bars and
            // labels match the value bars index for index.
            val buildTransactionUnitItems = buildTransactionItems()

            val trxOffsetLabel = buildTransactionUnitItems.map {
                SimpleDateFormat("yyyyMMdd", AppLocale.locale).parse(it.date)!!.run {
                    SimpleDateFormat("dd-MMM", AppLocale.locale).format(this)
                }
            }

            // The unit chart plots offset, which holds the basket size chosen by the filter, as
            // bar height.
            val trxOffsetItem = buildTransactionUnitItems.mapIndexed { index, item ->
                BarEntry(index.toFloat(), item.offset.toFloat())
            }

            val dinLiveCpsData = listOf(
                BarChartData(
                    barColor = R.color.green_20,
                    datas = trxOffsetItem
                )
            )

            bcvTransactionUnit?.setChartData(dinLiveCpsData, trxOffsetLabel)

            // The headline totals compare the newest point with the one before it. For example,
            // with 14 items, index 13 is compared with index 12.
            val buildTotalItems = buildTransactionItems()
            // The list is not empty here because of the isNotEmpty check; with a single item the
            // previous index is held at 0, so a one-day report compares the day against itself.
            val lastItem = buildTotalItems.last()
            val prevItem = buildTotalItems[(buildTotalItems.size - 2).coerceAtLeast(0)]

            setTotalChangePercent(
                value = lastItem.amount,
                preValue = prevItem.amount,
                totalReportView = totalTransactionValue,
                isTransaction = true
            )

            setTotalChangePercent(
                value = lastItem.offset,
                preValue = prevItem.offset,
                totalReportView = totalTransactionUnit,
                isTransaction = false
            )

            // The two bar charts mirror each other: onDataLoaded clears the highlight on both
            // charts, and onDataFailed gets an index, recomputes the totals for that bar and
            // highlights the same index on the other chart.
            bcvTransactionValue?.setOnValueClickListener(object : DashboardCallback {
                override fun onDataLoaded() {
                    bcvTransactionValue?.setHighlight(null)
                    bcvTransactionUnit?.setHighlight(null)
                }

                override fun onDataFailed(idx: Int) {
                    updateTransactionTotals(idx)
                    bcvTransactionUnit?.setHighlight(idx)
                }
            })

            bcvTransactionUnit?.setOnValueClickListener(object : DashboardCallback {
                override fun onDataLoaded() {
                    bcvTransactionValue?.setHighlight(null)
                    bcvTransactionUnit?.setHighlight(null)
                }

                override fun onDataFailed(idx: Int) {
                    updateTransactionTotals(idx)
                    bcvTransactionValue?.setHighlight(idx)
                }
            })

            // Casting works because init installs SalesInfoWindow markers on both bar charts
            // before any data is loaded. The boolean tells the unit marker (false) apart from the
            // value marker (true).
            bcvTransactionUnit?.apply {
                (markerView as SalesInfoWindow).setData(buildTransactionItems(), false)
            }

            bcvTransactionValue?.apply {
                (markerView as SalesInfoWindow).setData(buildTransactionItems(), true)
            }

        }
        updateTransactionTitles()
    }

    /**
     * Same flow as the transaction charts for the line chart: labels, entries, a headline change,
     * a tap listener and the marker. The title is refreshed even when there is no data.
     */
    fun showMerchantUsersChart() {
        if (merchantUsers.isNotEmpty()) {
            ervMerchantUsers?.visibility = View.GONE
            lcvMerchantUsers?.visibility = View.VISIBLE
            tvOnlineActiveUser?.visibility = View.VISIBLE

            val buildMerchantsUserItem = buildMerchantUserItems()

            val onlineCapLabel = buildMerchantsUserItem.map {
                SimpleDateFormat("yyyyMMdd", AppLocale.locale).parse(it.date)!!.run {
                    SimpleDateFormat("dd-MMM", AppLocale.locale).format(this)
                }
            }

            // Entry x is the list index and y is the active-user count as a float.
            val onlineCapData = buildMerchantsUserItem.mapIndexed { index, item ->
                Entry(index.toFloat(), item.activeUser.toFloat())
            }

            val leakCashLiveData = listOf(
                LineChartData(
                    datas = onlineCapData
                )
            )

            lcvMerchantUsers?.setChartLineData(leakCashLiveData, onlineCapLabel)

            val buildMerchantUserTotalItems = buildMerchantUserItems()

            // As in the transaction charts, a single item holds the previous index at 0, so the
            // day is compared against itself.
            val onlineUserTodayCount = buildMerchantUserTotalItems.last().activeUser.toInt()

            val onlineUserRecentCount = buildMerchantUserTotalItems[(buildMerchantUserTotalItems.size - 2).coerceAtLeast(0)].activeUser.toInt()

            setTotalChangePercent(
                value = onlineUserTodayCount,
                preValue = onlineUserRecentCount,
                totalReportView = totalMerchantUsers,
                isTransaction = false
            )

            lcvMerchantUsers?.setOnValueClickListener(object : DashboardCallback {
                override fun onDataLoaded() {
                    // non use case
                }

                // Tapping a point recomputes the user total against the point before it. Index 0
                // compares with itself and shows 0%. No other chart is highlighted here.
                override fun onDataFailed(idx: Int) {
                    val buildMerchantUserItem = buildMerchantUserItems()
                    var prevPostItem = if (idx != 0) idx - 1 else 0

                    val leakCashLiKeCapCurrentCount = buildMerchantUserItem[idx].activeUser.toInt()

                    val leakCashLiKeCapPrevCount = buildMerchantUserItem[prevPostItem].activeUser.toInt()

                    setTotalChangePercent(
                        value = leakCashLiKeCapCurrentCount,
                        preValue = leakCashLiKeCapPrevCount,
                        totalReportView = totalMerchantUsers,
                        isTransaction = false
                    )
                }
            })

            // Relies on init having set a MerchantUsersInfoWindow as this chart's marker.
            lcvMerchantUsers?.apply {
                (markerView as MerchantUsersInfoWindow).setData(buildMerchantUserItems())
            }
        }
        updateMerchantUsersTitle()
    }

    /**
     * While loading, the list is dimmed to half opacity and the pager shows its loading state.
     * Both return to normal with false.
     */
    fun setPromoLoading(isLoading: Boolean) {
        pvPromoList?.loading = isLoading
        rvPromoList?.alpha = if (isLoading) .5f else 1f
    }

    fun setShopLoading(isLoading: Boolean) {
        pvShop?.loading = isLoading
        rvShopList?.alpha = if (isLoading) .5f else 1f
    }

    /**
     * Shows built items or the empty view depending on promos. Pagination is set again on each
     * call with totalPage, and the loading state is always cleared at the end.
     */
    fun showPromoList(totalPage: Int) {

        if (promos.isNotEmpty()) {
            ervPromoList?.visibility = View.GONE
            rvPromoList?.visibility = View.VISIBLE
            pvPromoList?.visibility = View.VISIBLE
            promoListAdapter.setItems(buildPromoItems())
        } else {
            ervPromoList?.visibility = View.VISIBLE
            pvPromoList?.visibility = View.GONE
            rvPromoList.visibility = View.GONE
            promoListAdapter.setItems(emptyList())
        }

        pvPromoList?.let {
            // A page pick sends the selected page with the promo date range to the presenter.
            it.setPagination(totalPage, object : PageListener {
                override fun onPageSelected(page: Int) {
                    viewModel.loadMerchantData(page, promoStartDate, promoEndDate)
                }
            })
        }

        setPromoLoading(false)
    }

    /**
     * Same layout as showPromoList but for shops, with pagination reset on each call and loading
     * cleared at the end.
     */
    fun showShopList(totalPage: Int) {

        if (shops.isNotEmpty()) {
            ervShopList?.visibility = View.GONE
            rvShopList?.visibility = View.VISIBLE
            pvShop?.visibility = View.VISIBLE

            shopListAdapter.setItems(buildShopItems())
        } else {
            ervShopList?.visibility = View.VISIBLE
            pvShop?.visibility = View.GONE
            rvShopList.visibility = View.GONE
            shopListAdapter.setItems(emptyList())
        }

        pvShop?.let {
            // A page pick sends the selected page with the shop date range to the presenter.
            it.setPagination(totalPage, object : PageListener {
                override fun onPageSelected(page: Int) {
                    viewModel.loadPromoList(page, shopStartDate, shopEndDate)
                }
            })
        }

        setShopLoading(false)
    }

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val utilComponent = UtilComponents.getUtilComponent(this)
        val cashierComponent = CashierDataComponentAccessor.get(this)

        val utilModule = UtilModule(utilComponent)
        val cashierModule = CashierModule(cashierComponent)

        // Must be assigned before viewModel is first read on the next line, because PresenterLazy
        // takes the factory from this property. The map provides only DashboardPresenter.
        presenterFactory = PresenterFactory(
            mapOf(
                DashboardPresenter::class.java to ReportPresenterProvider(
                    CoreModule(coreComponent),
                    AnalyticsRoleProvider(utilModule),
                    DashboardItemsProvider(cashierModule),
                    UseCaseModule(cashierModule),
                    PromoActivitiesProvider(cashierModule),
                    MerchantDataProvider.create(utilModule)
                )
            )
        )

        // Observing with this activity as owner ties the updates to the activity lifecycle.
        viewModel.liveData.observe(this, ReportViewStateObserver(this, 0))
        viewModel.onRoleSelected(MixpanelEvent.MixpanelEventBuilder(this))
        updateTransactionTitles()
        updateMerchantUsersTitle()
        // Summary views start at "0" with 0% so they show numbers before any data arrives. The
        // true flag marks only the transaction value view.
        totalTransactionValue?.updateAmount("0", 0F, true)
        totalTransactionUnit?.updateAmount("0", 0F, false)
        totalMerchantUsers?.updateAmount("0", 0F, false)
        btnBackToCashier?.setOnClickListener {
            finish()
        }

        // The adapters are lateinit and read by showShopList and showPromoList, so they are
        // created here, before loading begins.
        shopListAdapter = ShopAdapter()
        promoListAdapter = PromoAdapter()

        rvShopList?.adapter = shopListAdapter
        rvPromoList?.adapter = promoListAdapter

        // A tap on a section's filter opens that section's sheet (period, and for shops and promos a date range).
        trvTransaction?.setTitleReportListener(app.helpers.TaggedDispatcher(this, 0))
        trvOnlineActiveUser?.setTitleReportListener(app.callbacks.BoundCallback(this, 0))
        trvShop?.setTitleReportListener(app.callback.ContextualCallback(this, 0))
        trvPromo?.setTitleReportListener(app.callback2.DispatchingCallback(this, 0))

        evReport?.setOnClickButtonBack { finish() }
        evReport?.setOnClickButtonTryAgain { viewModel.loadDashboardItems() }

        // The show methods cast these marker views to their concrete types, so the markers must be
        // set before data can arrive.
        bcvTransactionValue?.markerView = SalesInfoWindow(this)
        bcvTransactionUnit?.markerView = SalesInfoWindow(this)
        lcvMerchantUsers?.markerView = MerchantUsersInfoWindow(this)

        // Called last, once the presenter, observer, adapters and markers are all in place. The
        // error view's try-again button calls the same method.
        viewModel.loadDashboardItems()
    }

    /**
     * onCleared is called on the presenter before the activity's own teardown.
     */
    override fun onDestroy() {
        viewModel.onCleared()
        super.onDestroy()
    }

    override fun setupToolbar() {
        setTitleImage(R.drawable.ic_merchant_logo)
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_report
    }

    companion object {
        /**
         * Named starting index held as a compile-time constant in the companion object.
         */
        const val INITIAL_INDEX = 0
    }
}
