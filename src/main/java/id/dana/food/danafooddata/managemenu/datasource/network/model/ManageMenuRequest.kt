/*
 * Pairs a required shop id with required paging details for a request.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.PagingInfoRequestEntity

data class ManageMenuRequest(
    val shopId: String,
    val pagingInfo: PagingInfoRequestEntity
)
