/*
 * Maps a shop transactions page to its dashboard model. The request becomes a summary header
 * through toSummaryHeader, each data entry becomes a ShopTransactionsDataModel, and items and
 * totalItems pass through as they are.
 */
package transactionsummary

import app.merchant.report.ShopTransactionsPage
import dashboard.model.ShopTransactionsDataModel
import dashboard.model.ShopTransactionsModel

fun ShopTransactionsPage.toMonthlySummary() = ShopTransactionsModel(
                request = request.toSummaryHeader(),
                data = data.map {
                    // There are ten positional arguments with counts and amounts interleaved.
                    // Nothing here matches them by name, so they must follow the constructor's
                    // parameter order exactly.
                    ShopTransactionsDataModel(
                        it.shopId,
                        it.countDaily,
                        it.countR7D,
                        it.merchantId,
                        it.shopName,
                        it.amountR30D,
                        it.countR30D,
                        it.reportDate,
                        it.amountDaily,
                        it.amountR7D
                    )
                },
                items = items,
                totalItems = totalItems
            )
