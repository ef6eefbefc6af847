/*
 * Pairs a ShopDataResult with a ResultInfo; both are non-null var properties, so either can be
 * reassigned after construction.
 */
package id.dana.food.danafooddata.shopinfo.datasource.network.model

import id.dana.food.basenetwork.model.ResultInfo
import id.dana.food.danafooddata.managemenu.datasource.network.model.ShopDataResult

data class ShopInfoResult(
    var shop: ShopDataResult,
    var resultInfo: ResultInfo
)
