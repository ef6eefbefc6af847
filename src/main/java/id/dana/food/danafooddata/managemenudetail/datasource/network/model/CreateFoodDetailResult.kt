/*
 * Pairs an optional resultInfo, null by default, with a required non-null ProductDataResult that
 * has no default.
 */
package id.dana.food.danafooddata.managemenudetail.datasource.network.model

import id.dana.food.danafooddata.managemenu.datasource.network.model.ProductDataResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.ResultInfoDataResult

data class CreateFoodDetailResult(
    val resultInfo: ResultInfoDataResult? = null,
    val product: ProductDataResult
)
