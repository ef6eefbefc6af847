package app.event.dispatch

import analytics.MixpanelEvent
import app.shop3.ShopInfo
import app.shopinfo.ShopInfoLoader

/**
 * The loader's builder extension called the Java way, with the builder as first argument: stores
 * the shop in the shared cache and copies it onto the builder, which is returned.
 */
internal fun ShopInfoLoader.storeShopInfoAndApply(
    builder: MixpanelEvent.MixpanelEventBuilder,
    shopInfo: ShopInfo,
): MixpanelEvent.MixpanelEventBuilder = builder.storeShopInfoAndApply(shopInfo)
