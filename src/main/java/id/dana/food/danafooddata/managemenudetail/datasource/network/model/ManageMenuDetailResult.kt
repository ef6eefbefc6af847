/*
 * Carries a response made of a required product plus optional resultInfo and success values, which
 * default to null when not supplied.
 */
package id.dana.food.danafooddata.managemenudetail.datasource.network.model

import id.dana.food.danafooddata.managemenu.datasource.network.model.ProductDataResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.ResultInfoDataResult

data class ManageMenuDetailResult(
    val product: ProductDataResult,
    val resultInfo: ResultInfoDataResult? = null,
    val success: Boolean? = null,
)
