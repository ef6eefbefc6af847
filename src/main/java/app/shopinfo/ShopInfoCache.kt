/*
 * Keeps the current shop's ids and name in process-wide variables, where empty means not loaded.
 * It copies the non-empty values onto an event builder.
 */
package app.shopinfo

import analytics.MixpanelEvent
import id.dana.food.danafoodapp.constant.SuperPropertyDFKey

internal object ShopInfoCache {

    internal var internalShopId = ""

    internal var externalShopId = ""

    internal var shopName = ""

    internal object SuperPropertyWriter {

        /**
         * Null or empty values are skipped, and the same builder is returned so calls can chain.
         */
        private fun MixpanelEvent.MixpanelEventBuilder.putIfNotEmpty(
            key: String,
            value: String?
        ): MixpanelEvent.MixpanelEventBuilder {
            if (!value.isNullOrEmpty()) {
                property(key, value)
            }
            return this
        }

        /**
         * For example, an empty shopName adds only the two ids.
         */
        fun applyShopInfo(builder: MixpanelEvent.MixpanelEventBuilder) {
            builder.putIfNotEmpty(SuperPropertyDFKey.EXTERNAL_SHOP_ID.value, externalShopId)
                .putIfNotEmpty(SuperPropertyDFKey.INTERNAL_SHOP_ID.value, internalShopId)
                .putIfNotEmpty(SuperPropertyDFKey.SHOP_NAME.value, shopName)
        }
    }
}
