/*
 * Holds extension helpers for BaseShopInfoLoader. One stores freshly loaded shop info into
 * ShopInfoCache and onto the builder, and the other dispatches the event.
 */
package app.shopinfo

import analytics.MixpanelEvent
import app.shop3.ShopInfo
import app.tracking.EventDispatch.dispatchAll

internal object ShopInfoLoader {

    // Sends the captured builder; the emitted one is not used.
    internal fun BaseShopInfoLoader.sendSuperProperties(
        builder: MixpanelEvent.MixpanelEventBuilder,
        source: MixpanelEvent.MixpanelEventBuilder
    ) {
        dispatchAll(builder.build())
    }

    internal fun MixpanelEvent.MixpanelEventBuilder.storeShopInfoAndApply(
        shopInfo: ShopInfo
    ): MixpanelEvent.MixpanelEventBuilder =
        apply {
            // All three fields are overwritten, so an empty value from the server clears the
            // cached one and the next fillSuperProperties reloads.
            ShopInfoCache.internalShopId = shopInfo.internalShopId
            ShopInfoCache.externalShopId = shopInfo.externalShopId
            ShopInfoCache.shopName = shopInfo.shopName
            ShopInfoCache.SuperPropertyWriter.applyShopInfo(this)
        }
}
