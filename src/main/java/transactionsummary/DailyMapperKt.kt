/*
 * Maps a promo activities page to its dashboard model. It converts the request header and each
 * data entry, and copies items and totalItems unchanged.
 */
package transactionsummary

import app.merchant.report.PromoActivitiesPage
import dashboard.model.PromoActivitiesDataModel
import dashboard.model.PromoActivitiesModel

fun PromoActivitiesPage.toDailySummary() = PromoActivitiesModel(
        request = request.toSummaryHeader(),
        data = data.map {
            // The arguments are positional, so their order must match the PromoActivitiesDataModel
            // constructor exactly.
            PromoActivitiesDataModel(
                it.countDaily,
                it.activityId,
                it.countR7D,
                it.merchantId,
                it.countR30D,
                it.reportDate
            )
        },
        items = items,
        totalItems = totalItems
        )
