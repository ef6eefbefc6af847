/*
 * Holds the paging state: a next-page flag, items per page, page number and total items, none
 * nullable.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model

data class PagingInfoResult(
    val hasNext: Boolean,
    val itemPerPage: Int,
    val pageNum: Int,
    val totalItems: Int
)
