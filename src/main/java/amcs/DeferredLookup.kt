/*
 * Runs one deferred lookup chosen by kind. Kind 0 reads key from the RaldeLio config and returns
 * fallback when that config is missing. Any other kind casts fallback to ShopRepository and loads
 * a shop by external id.
 */
package amcs

import shop.ShopRepository
import merchantapi.MerchantShopApi.MerchantShopApiHelper
import java.util.concurrent.Callable

/**
 * Kind 0 reads the RaldeLio config and falls back to the given value; any other kind treats
 * fallback as a ShopRepository.
 */
internal class DeferredLookup(
    private val fallback: Any,
    private val kind: Int,
    private val key: String?,
) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val raldeLio = com.alipay.plus.android.config.sdk.a_2.n
                    .h("RaldeLio")
                if (raldeLio != null) raldeLio.get(key) else fallback
            }
            else -> {
                val shopRepo = fallback as ShopRepository
                if (key != null) {
                    shopRepo.loadShop(MerchantShopApiHelper.getShopByExternalId(shopRepo.shopService, key))
                } else {
                    // With no key, this uses the first shop of the stored account. A null account,
                    // user data or shop list throws, and an empty list makes first() throw.
                    shopRepo.loadShop(
                        MerchantShopApiHelper.getShopByExternalId(
                            shopRepo.shopService,
                            shopRepo.accountStorage.account!!.userData!!.shopList!!.first()
                        )
                    )
                }
            }
        }
    }
}
