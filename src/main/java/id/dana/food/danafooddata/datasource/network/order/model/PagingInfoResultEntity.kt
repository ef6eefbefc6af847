/*
 * Describes a returned page: its number, page size, total item count, and whether more items
 * follow.
 */
package id.dana.food.danafooddata.datasource.network.order.model

class PagingInfoResultEntity (
    var pageNumber: Int,
    var hasMore: Boolean,
    var totalItem: Int,
    var itemPerPage: Int
)
