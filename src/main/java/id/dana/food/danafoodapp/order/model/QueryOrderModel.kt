/*
 * Carries order-query filters: statuses, shop id, optional paid and modified time ranges, and
 * paging.
 */
package id.dana.food.danafoodapp.order.model

import id.dana.food.danafooddata.managemenu.datasource.network.model.PagingInfoResult

/**
 * Omitted time bounds default to empty strings, and paging defaults to null.
 */
data class QueryOrderModel(
        val status: List<String>,
        val shopId: String,
        val paidTimeStart: String = "",
        val paidTimeEnd: String = "",
        val modifiedTimeStart: String = "",
        val modifiedTimeEnd: String = "",
        val pagingInfoResult: PagingInfoResult? = null
)
