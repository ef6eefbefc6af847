/*
 * Holds an order list reply: a success flag, the orders, result info, paging result and the server
 * time.
 */
package id.dana.food.danafooddata.order.model

import id.dana.food.danafooddata.datasource.network.order.model.OrderEntity
import id.dana.food.danafooddata.datasource.network.order.model.ResultInfoEntity
import id.dana.food.danafooddata.managemenu.datasource.network.model.PagingInfoResult

/**
 * Only serverTime is read-only; the other fields can be reassigned after construction.
 */
class OrderResponseEntity(
    var success: Boolean,
    var orders: List<OrderEntity>,
    var resultInfo: ResultInfoEntity,
    var pagingInfo: PagingInfoResult,
    val serverTime: String
)
