package order.list

import app.order3.OrderApi
import app.paging.PagingInfoModel

class OrderListInteractor(
    val orderRepository: OrderApi
) {
    /**
     * Filter and paging input for an order list query; shopId alone is mutable.
     */
    data class Params(
        val status: List<String>,
        var shopId: String,
        val paidTimeStart: String,
        val paidTimeEnd: String,
        val modifiedTimeStart: String,
        val modifiedTimeEnd: String,
        val pagingInfo: PagingInfoModel
    )
}
