/*
 * Response to creating a discount: the product is always present, while the result info may be
 * null.
 */
package id.dana.food.danafooddata.discount.datasource.network.model

import id.dana.food.danafooddata.managemenu.datasource.network.model.ProductDataResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.ResultInfoDataResult

data class CreateDiscountResult(
    val product: ProductDataResult,
    val resultInfo: ResultInfoDataResult? = null
)
