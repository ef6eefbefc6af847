/*
 * Holds the result code and message for ShopInfoResponseEntity, with the same fields as
 * ResultInfoEntity.
 */
package id.dana.food.danafooddata.datasource.network.order.model

class ShopInfoResultEntity(
    var resultCode: String,
    var resultMessage: String
)
