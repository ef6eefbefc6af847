/*
 * Pairs a shop flag with the result code and message nested in ShopInfoResultEntity.
 */
package id.dana.food.danafooddata.datasource.network.order.model

class ShopInfoResponseEntity(
    var shop: Boolean,
    var resultInfo: ShopInfoResultEntity
)
