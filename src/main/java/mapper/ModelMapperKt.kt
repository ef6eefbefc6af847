package mapper

import shop.model.ShopDetailModel
import shopdetail.ShopDetail

/**
 * mkCode takes the external shop ID and name takes the main name.
 */
fun ShopDetail.toTransactionDetails(): ShopDetailModel {
    return ShopDetailModel(
        nmid = nmid,
        name = mainName,
        shopId = shopId,
        mkCode = externalShopId,
        merchantAddress = shopAddress,
        isSelected = selected
    )
}
