/*
 * Sort and page settings for a paged request; every field is nullable and defaults to an empty
 * string or zero.
 */
package id.dana.food.danafooddata.datasource.network.order.model

class PagingInfoRequestEntity(
    var sortBy: String? = "",
    var sortType: String? = "",
    var pageNumber: Int? = 0,
    var pageSize: Int? = 0
)
