/*
 * Both fields have defaults, so an absent resultInfo stays null and success stays false.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model.request

import id.dana.food.danafooddata.managemenu.datasource.network.model.ResultInfoDataResult

data class UpdateFoodResult(
    val resultInfo: ResultInfoDataResult? = null,
    val success: Boolean = false
)
