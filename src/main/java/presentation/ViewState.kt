/*
 * A sealed set of order list states; the objects carry nothing, and the data classes carry either
 * a page or a message.
 */
package presentation

import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafooddata.managemenu.datasource.network.model.PagingInfoResult

/**
 * The states of an order list page: loading the first page, loading a further one, a loaded page
 * with its paging info and the server's time, or a failure message.
 */
sealed class ViewState {
    object LoadingState : ViewState()
    object LoadingMore : ViewState()
    /**
     * pagingInfo and serverTime are nullable, so a loaded page may carry neither.
     */
    data class SuccessState(
        val orders: List<OrderModel>,
        val pagingInfo: PagingInfoResult?,
        val serverTime: String?
    ) : ViewState()
    data class ErrorState(val message: String?) : ViewState()
}
