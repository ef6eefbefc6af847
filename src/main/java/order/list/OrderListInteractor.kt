/*
 * Turns order list filters into a repository call. Params is copied field by field into an
 * OrderRequestEntity, and its paging model into a PagingInfoRequestEntity. The wrapped request
 * then goes to the repository's createOrder. The resulting Single is only widened to a
 * star-projected BaseResponse, with no change to the value.
 */
package order.list

import app.order2.OrderRepository as OrderApi
import app.paging.PagingInfoModel
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.datasource.network.order.model.PagingInfoRequestEntity
import id.dana.food.danafooddata.order.model.OrderRequestEntity
import io.reactivex.Single

class OrderListInteractor(
    val orderRepository: OrderApi
) {
    /**
     * As a data class, two Params with the same filters and paging are equal.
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

    /** Asks the order repository for one page of the shop's orders with the given statuses. */
    fun execute(params: Params): Single<BaseResponse<*>> = orderRepository.createOrder(
        BaseRequest(
            OrderRequestEntity(
                params.status, params.shopId, params.paidTimeStart, params.paidTimeEnd,
                params.modifiedTimeStart, params.modifiedTimeEnd,
                PagingInfoRequestEntity(pageNumber = params.pagingInfo.pageNumber, pageSize = params.pagingInfo.pageSize)
            )
        )
    ).map<BaseResponse<*>> { it }
}
