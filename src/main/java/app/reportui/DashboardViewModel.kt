/*
 * Drives the dashboard screen by turning each load request into a stream of DashboardState values,
 * subscribed through the presenter's subscribeOnScheduler and subscribeTo helpers. Each load
 * method builds its request parameters, calls one injected use case, maps the result to a success
 * state and, in four of the five loaders, turns any error into a failure state so the stream ends
 * with a value rather than an error. Three loaders first emit a placeholder state through
 * startWith. onRoleSelected alone passes a handler, which sends a tracking event once merchant
 * data arrives.
 */
package app.reportui

import accountpin.PinStatusHolder
import analytics.MixpanelEvent as TrackerEvent
import app.account.usecase.AccountMerchantUseCase
import app.dashboard2.DashboardRepositoryCarrier
import app.dashboard2.DashboardRepositoryHolder
import app.dashboard2.DashboardRepositoryWrapper
import app.merchant.report.BaseDashboardParams
import app.merchant.report.DashboardRequest
import contract.ConfigProvider
import dashboard.DashboardPresenter
import dashboard.DashboardState
import dashboard.mapper.PromoActivitiesMapper
import dashboard.mapper.ShopTransactionsMapper
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import org.json.JSONObject
import app.tracking.EventDispatch.dispatchAll
import transactionsummary.toDashboardItemsModel
import transactionsummary.toPromoActivitiesModel
import transactionsummary.toShopTransactionsModel
import util.common.DateTimeHelper

class DashboardViewModel(
        private val appSchedulers: ConfigProvider,
        private val isGeneralAnalyticsRole: PinStatusHolder,
        private val getDashboardItems: DashboardRepositoryHolder,
        private val getShopTransactions: DashboardRepositoryCarrier,
        private val getPromoActivities: DashboardRepositoryWrapper,
        private val getMerchantData: AccountMerchantUseCase
) : DashboardPresenter() {

    /**
     * Returns the injected ConfigProvider as this presenter's scheduler source.
     */
    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }

    override fun loadDashboardItems() {
        subscribeTo(subscribeOnScheduler {
            // The role check has no leading placeholder state, and a lookup error still ends in a
            // SuccessCheckRole state.
            isGeneralAnalyticsRole.invoke()
                    .compose<DashboardState> { isGeneralAnalyticsRole ->
                        isGeneralAnalyticsRole
                                .map<DashboardState> { DashboardState.SuccessCheckRole(it) }
                                // A failed role lookup is treated as "not a general analytics role"
                                .onErrorReturn { DashboardState.SuccessCheckRole(false) }
                    }
        }, null)
    }

    override fun loadShopList() {
        subscribeTo(subscribeOnScheduler {
            // The params hold five dates relative to today: for a today of day 20 they are day 13
            // twice, day 7 twice, then day 20; startWith puts Initial ahead of the result, and
            // because onErrorReturn comes after it, Initial is still emitted when the request
            // fails.
            getDashboardItems.invoke(
                    BaseDashboardParams(
                            DateTimeHelper.dateFromToday(-7),
                            DateTimeHelper.dateFromToday(-7),
                            DateTimeHelper.dateFromToday(-13),
                            DateTimeHelper.dateFromToday(-13),
                            DateTimeHelper.today()
                    )
            )
                    .toObservable()
                    .map<DashboardState> {
                        DashboardState.SuccessGetDashboardItems(it.toDashboardItemsModel())
                    }
                    .startWith(DashboardState.Initial)
                    .onErrorReturn { DashboardState.FailedGetDashboardItems(it) }
        }, null)
    }

    override fun loadMerchantData(offset: Int, startDate: String, endDate: String) {
        // Page size is fixed at five, while offset and the date range come straight from the
        // caller.
        val request = DashboardRequest(
                startDate = startDate,
                offset = offset,
                size = 5,
                endDate = endDate
        )
        subscribeTo(subscribeOnScheduler {
            // Both maps run before toObservable, so Loading is emitted first and a failure
            // surfaces as FailedGetPromoList instead of an error.
            getPromoActivities.invoke(request)
                    .map { PromoActivitiesMapper.map(it) }
                    .map<DashboardState> {
                        DashboardState.SuccessGetPromoList(it.toPromoActivitiesModel())
                    }
                    .toObservable()
                    .startWith(DashboardState.Loading)
                    .onErrorReturn { DashboardState.FailedGetPromoList(it) }
        }, null)
    }

    override fun loadPromoList(offset: Int, startDate: String, endDate: String) {
        // Same request shape as loadMerchantData; only the use case, the mapper, the success and
        // failure states and the leading Idle state differ.
        val request = DashboardRequest(
                startDate = startDate,
                offset = offset,
                size = 5,
                endDate = endDate
        )
        subscribeTo(subscribeOnScheduler {
            getShopTransactions.invoke(request)
                    .map { ShopTransactionsMapper.map(it) }
                    .map<DashboardState> {
                        DashboardState.SuccessGetShopList(it.toShopTransactionsModel())
                    }
                    .toObservable()
                    .startWith(DashboardState.Idle)
                    .onErrorReturn { DashboardState.FailedGetShopList(it) }
        }, null)
    }

    override fun onRoleSelected(builder: TrackerEvent.MixpanelEventBuilder) {
        // Unlike the other loaders, this call passes a handler instead of null, and the stream has
        // no onErrorReturn, so a failure produces no SuccessGetMerchantData state and no event.
        subscribeTo(subscribeOnScheduler {
            getMerchantData.invoke()
                    .map<DashboardState> { DashboardState.SuccessGetMerchantData(it.merchantName) }
        }) { state ->
            when (state) {
                is DashboardState.SuccessGetMerchantData -> {
                    // The caller's builder is changed in place, so its name and properties stay
                    // set on that object after this call.
                    builder.setName(EventKey.REPORT_PAGE_OPEN())
                    builder.properties(
                            JSONObject().apply {
                                put(
                                        EventProperty.MERCHANT_NAME(),
                                        state.merchantName
                                )
                            }
                    )
                    // Sent only for SuccessGetMerchantData; the else branch ignores every other
                    // state.
                    dispatchAll(builder.build())
                }
                else -> {}
            }
        }
    }
}
