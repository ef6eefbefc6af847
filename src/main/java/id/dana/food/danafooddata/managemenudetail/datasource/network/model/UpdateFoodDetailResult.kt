/*
 * Carries an update response with a required product and an optional resultInfo that defaults to
 * null; unlike ManageMenuDetailResult, it has no success flag.
 */
package id.dana.food.danafooddata.managemenudetail.datasource.network.model

import id.dana.food.danafooddata.managemenu.datasource.network.model.ProductDataResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.ResultInfoDataResult

data class UpdateFoodDetailResult(
    val resultInfo: ResultInfoDataResult? = null,
    val product: ProductDataResult,
)
