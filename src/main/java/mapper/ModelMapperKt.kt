package mapper

import shop.model.ShopDetailModel
import shopdetail.ShopDetail

/**
 * Each field keeps the name it has in ShopDetail.
 */
fun ShopDetail.toTransactionDetails(): ShopDetailModel {
    return ShopDetailModel(
        nmid = nmid,
        mainName = mainName,
        shopId = shopId,
        externalShopId = externalShopId,
        shopAddress = shopAddress,
        selected = selected
    )
}
