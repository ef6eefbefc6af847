/*
 * Operator invoke extensions let each holder be called like a function for the report screen. The
 * dashboard call sends four repository requests, one per section, each with its own size and start
 * date. It zips them, so one DashboardItems comes out only after all four succeed. The
 * shop-transaction and promo-activity calls each turn a DashboardRequest into one network request
 * and cast the response.
 */
package app.reportui

import accountpin.PinStatusHolder
import app.account.usecase.AccountMerchantUseCase
import app.dashboard2.DashboardRepositoryCarrier
import app.dashboard2.DashboardRepositoryHolder
import app.dashboard2.DashboardRepositoryWrapper
import app.merchant.model.MerchantData
import app.merchant.report.BaseDashboardParams
import app.merchant.report.DashboardItems
import app.merchant.report.DashboardRequest
import app.payment.mapping.ResultTransformer
import cashier.mapper.ResultMapper
import dashboard.mapper.toBaseDashboardRequest
import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest
import id.dana.food.cashier.dashboard.datasource.network.model.request.ShopTransactionsRequest
import id.dana.food.cashier.dashboard.datasource.network.model.response.PromoActivitiesResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.ShopTransactionsResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function4

/*
 * The report screen's use cases, as DashboardViewModel invokes them: each holder carries the
 * repository or API it reads from.
 */

/** Whether the signed-in user has the general analytics role (read from the session token's auth claim). */
operator fun PinStatusHolder.invoke(): Observable<Boolean> =
    accountRepository.getSessionIdSingle().map { ResultTransformer(3).apply(it) as Boolean }

/**
 * The four dashboard sections for the given dates, each section with its own page size, combined
 * into one DashboardItems once all four have arrived.
 */
@Suppress("UNCHECKED_CAST")
operator fun DashboardRepositoryHolder.invoke(params: BaseDashboardParams): Single<DashboardItems> {
    // The casts to Single<Any> only change the static type under erasure, so nothing is checked
    // here; they let the four sources fit the untyped Function4.
    val merchantTransactions = dashboardRepository.fetchDashboard(
        params.toBaseDashboardRequest(params.sizeForMerchantTransactions, params.startDateForMerchantTransactions)
    ) as Single<Any>
    val merchantUsers = dashboardRepository.fetchDashboardStats(
        params.toBaseDashboardRequest(params.sizeForMerchantUsers, params.startDateForMerchantUsers)
    ) as Single<Any>
    val promoActivities = dashboardRepository.fetchDashboardSummary(
        params.toBaseDashboardRequest(params.sizeForPromoActivities, params.startDateForPromoActivities)
    ) as Single<Any>
    // Built directly from params: the offset, the end date, and the shop section's own size and
    // start date go into a ShopTransactionsRequest.
    val shopTransactions = dashboardRepository.fetchShopTransactions(
        ShopTransactionsRequest(
            offset = params.offset,
            size = params.sizeForShopTransactions,
            startDate = params.startDateForShopTransactions,
            endDate = params.endDate
        )
    ) as Single<Any>
    // ResultMapper(0) receives the four results by position, in the order they are passed to zip,
    // so reordering the sources would feed a section into the wrong slot.
    val combine = ResultMapper(0) as Function4<Any, Any, Any, Any, Any>
    // If any source fails, zip fails with that error and emits no items. The final cast throws
    // ClassCastException if the combiner returns anything other than DashboardItems.
    return Single.zip(merchantTransactions, merchantUsers, promoActivities, shopTransactions, combine)
        .map { it as DashboardItems }
}

/** One page of shop transactions. */
@Suppress("UNCHECKED_CAST")
operator fun DashboardRepositoryCarrier.invoke(request: DashboardRequest): Single<ShopTransactionsResponse> =
    dashboardRepository.fetchShopTransactions(
        ShopTransactionsRequest(
            offset = request.offset,
            size = request.size,
            startDate = request.startDate,
            endDate = request.endDate
        )
    ) as Single<ShopTransactionsResponse>

/** One page of promo activities. */
@Suppress("UNCHECKED_CAST")
operator fun DashboardRepositoryWrapper.invoke(request: DashboardRequest): Single<PromoActivitiesResponse> =
    dashboardRepository.fetchDashboardSummary(
        BaseDashboardRequest(
            offset = request.offset,
            size = request.size,
            startDate = request.startDate,
            endDate = request.endDate
        )
    ) as Single<PromoActivitiesResponse>

/** The signed-in merchant's data. */
operator fun AccountMerchantUseCase.invoke(): Observable<MerchantData> =
    getMerchantData().map { it as MerchantData }
