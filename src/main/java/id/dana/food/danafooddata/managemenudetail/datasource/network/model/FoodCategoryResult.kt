/*
 * Holds an optional resultInfo, null by default, and a required list of CategoryEntity items.
 */
package id.dana.food.danafooddata.managemenudetail.datasource.network.model

import id.dana.food.danafooddata.managemenu.datasource.network.model.ResultInfoDataResult

data class FoodCategoryResult(
    val resultInfo: ResultInfoDataResult? = null,
    val categoryList: List<CategoryEntity>
)
