/*
 * Converts a shop transactions response into a ShopTransactionsPage. The request is mapped inline
 * field by field, with the same defaults toDashboardPage uses. Each data row has its null counts
 * and amounts replaced by 0 and its null strings replaced by empty.
 */
package dashboard.mapper

import app.merchant.report.DashboardRequest
import app.merchant.report.ShopTransactionsData
import app.merchant.report.ShopTransactionsPage
import id.dana.food.cashier.dashboard.datasource.network.model.request.ShopTransactionsRequest
import id.dana.food.cashier.dashboard.datasource.network.model.response.ShopTransactionsDataResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.ShopTransactionsResponse

fun ShopTransactionsResponse.toShopTransactionsPage(): ShopTransactionsPage {
    // The request is typed as ShopTransactionsRequest, so toDashboardPage cannot be used and each
    // field is mapped by hand: null dates become empty, and a null offset or size becomes 0.
    val request = request?.let {
        val matchedData: ShopTransactionsRequest = it
        DashboardRequest(
            startDate = matchedData.startDate.orEmpty(),
            endDate = matchedData.endDate.orEmpty(),
            offset = matchedData.offset ?: 0,
            size = matchedData.size ?: 0,
        )
    } ?: DashboardRequest()
    // A null data list becomes an empty list. Otherwise each row maps one to one and keeps its
    // order.
    val data = data?.map {
        val matchedData: ShopTransactionsDataResponse = it
        // Null amounts and counts become 0, null strings
        // become empty.
        ShopTransactionsData(
            shopId = matchedData.shopId.orEmpty(),
            countDaily = matchedData.countDaily ?: 0,
            countR7D = matchedData.countR7D ?: 0,
            merchantId = matchedData.merchantId.orEmpty(),
            shopName = matchedData.shopName.orEmpty(),
            amountR30D = matchedData.amountR30D ?: 0,
            countR30D = matchedData.countR30D ?: 0,
            reportDate = matchedData.reportDate.orEmpty(),
            amountDaily = matchedData.amountDaily ?: 0,
            amountR7D = matchedData.amountR7D ?: 0
        )
    } ?: emptyList()
    // Both counters default to 0 when absent.
    return ShopTransactionsPage(
        request = request,
        data = data,
        items = items ?: 0,
        totalItems = totalItems ?: 0,
    )
}
