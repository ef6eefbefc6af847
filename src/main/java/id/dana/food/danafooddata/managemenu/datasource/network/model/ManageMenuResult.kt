/*
 * Holds one page of products with paging and result info; an omitted list is empty and the others
 * are null.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model

data class ManageMenuResult(
    val productList: List<ProductDataResult>? = emptyList(),
    val pagingInfo: PagingInfoResult? = null,
    val resultInfo: ResultInfoDataResult? = null
)
