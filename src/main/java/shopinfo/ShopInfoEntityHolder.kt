/*
 * Holds a network shop-info repository and a mock one together, so a caller can use either.
 */
package shopinfo

import mockshopinfo.MockShopInfoRepository
import shop.info.ShopInfoRepository

public class ShopInfoEntityHolder(
    public val networkShopInfoEntityData: ShopInfoRepository,
    public val mockShopInfoEntityData: MockShopInfoRepository
)
