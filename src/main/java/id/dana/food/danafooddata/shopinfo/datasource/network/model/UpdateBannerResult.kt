/*
 * Wraps an optional ResultInfoDataResult that is null when omitted, so readers must null-check it.
 */
package id.dana.food.danafooddata.shopinfo.datasource.network.model

import id.dana.food.danafooddata.managemenu.datasource.network.model.ResultInfoDataResult

data class UpdateBannerResult(val resultInfo : ResultInfoDataResult? = null)
