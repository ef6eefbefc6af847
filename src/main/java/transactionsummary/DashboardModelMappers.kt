/*
 * Converts the report API's dashboard response into the report screen's models, one section at a
 * time. toDashboardItemsModel is the entry point and hands each of the four sections to its own
 * mapper. Promo activities and shop transactions reuse the daily and monthly summary mappings.
 * Merchant transactions and merchant users are copied row by row here. Each page's request becomes
 * a summary header through toSummaryHeader, while items and totalItems pass through unchanged so
 * the screen keeps its paging numbers.
 */
package transactionsummary

import app.merchant.report.DashboardItems
import app.merchant.report.MerchantTransactions
import app.merchant.report.MerchantUsersPage
import app.merchant.report.PromoActivitiesPage
import app.merchant.report.ShopTransactionsPage
import dashboard.model.DashboardItemsModel
import dashboard.model.MerchantTransactionsDataModel
import dashboard.model.MerchantTransactionsModel
import dashboard.model.MerchantUsersDataModel
import dashboard.model.MerchantUsersModel
import dashboard.model.PromoActivitiesModel
import dashboard.model.ShopTransactionsModel

/** The report screen's model of the four dashboard sections. */
fun DashboardItems.toDashboardItemsModel(): DashboardItemsModel = DashboardItemsModel(
    merchantTransactionsModel = merchantTransactions.toMerchantTransactionsModel(),
    merchantUsersModel = merchantUsers.toMerchantUsersModel(),
    promoActivitiesModel = promoActivities.toPromoActivitiesModel(),
    shopTransactionsModel = shopTransactions.toShopTransactionsModel()
)

/** One page of promo activities as the report screen shows it (the daily summary mapping). */
fun PromoActivitiesPage.toPromoActivitiesModel(): PromoActivitiesModel = toDailySummary()

/** One page of shop transactions as the report screen shows it (the monthly summary mapping). */
fun ShopTransactionsPage.toShopTransactionsModel(): ShopTransactionsModel = toMonthlySummary()

/** One page of merchant transactions, field by field, keeping the paging totals. */
fun MerchantTransactions.toMerchantTransactionsModel(): MerchantTransactionsModel = MerchantTransactionsModel(
    request = request.toSummaryHeader(),
    data = data.map {
        // The daily, R7D and R30D amount, count and basket-size figures are copied as they are,
        // with no conversion. There is one output row per input row, in the same order, and an
        // empty page gives an empty list.
        MerchantTransactionsDataModel(
            merchantId = it.merchantId,
            merchantName = it.merchantName,
            reportDate = it.reportDate,
            totalAmountDaily = it.totalAmountDaily,
            totalCountDaily = it.totalCountDaily,
            basketSizeDaily = it.basketSizeDaily,
            totalAmountR7D = it.totalAmountR7D,
            totalCountR7D = it.totalCountR7D,
            basketSizeR7D = it.basketSizeR7D,
            totalAmountR30D = it.totalAmountR30D,
            totalCountR30D = it.totalCountR30D,
            basketSizeR30D = it.basketSizeR30D
        )
    },
    items = items,
    totalItems = totalItems
)

/** One page of merchant users, field by field, keeping the paging totals. */
fun MerchantUsersPage.toMerchantUsersModel(): MerchantUsersModel = MerchantUsersModel(
    request = request.toSummaryHeader(),
    data = data.map {
        // Only these five fields are carried into each row; the active-user counts keep their
        // values.
        MerchantUsersDataModel(
            merchantId = it.merchantId,
            activeUserDaily = it.activeUserDaily,
            activeUserWeekly = it.activeUserWeekly,
            activeUserMonthly = it.activeUserMonthly,
            reportDate = it.reportDate
        )
    },
    items = items,
    totalItems = totalItems
)
