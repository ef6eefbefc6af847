/*
 * Response to removing a discount; unlike the create result, both the product and the result info
 * may be null.
 */
package id.dana.food.danafooddata.discount.datasource.network.model

import id.dana.food.danafooddata.managemenu.datasource.network.model.ProductDataResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.ResultInfoDataResult

data class RemoveDiscountResult(
    val product: ProductDataResult? = null,
    val resultInfo: ResultInfoDataResult? = null
)
