/*
 * Wraps an optional ResultInfoDataResult that is null when omitted, the same shape as
 * UpdateBannerResult.
 */
package id.dana.food.danafooddata.shopinfo.datasource.network.model

import id.dana.food.danafooddata.managemenu.datasource.network.model.ResultInfoDataResult

data class UpdateShopResult(val resultInfo: ResultInfoDataResult? = null)
