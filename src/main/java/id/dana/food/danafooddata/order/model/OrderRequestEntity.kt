/*
 * Holds the filters for an order list query: status values, one shop, paid and modified time
 * windows, and paging.
 */
package id.dana.food.danafooddata.order.model

import id.dana.food.danafooddata.datasource.network.order.model.PagingInfoRequestEntity

class OrderRequestEntity(
    var status: List<String>,
    var shopId: String,
    var paidTimeStart: String,
    var paidTimeEnd: String,
    var modifiedTimeStart: String,
    var modifiedTimeEnd: String,
    var pagingInfo: PagingInfoRequestEntity
)
