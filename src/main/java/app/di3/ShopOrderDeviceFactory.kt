/*
 * Returns the wrapped provider's object cast to ShopRepository, OrderDetailRepositoryImpl or
 * DeviceInfoRepository according to caseIndex, null-checking it first; the provider must match
 * whichever index the instance was built with.
 */
package app.di3

import app.deviceinfo.DeviceInfoRepository
import order.detail.data.OrderDetailRepositoryImpl
import javax.inject.Provider
import shop.ShopRepository
import app.support.StyleableAttrs

class ShopOrderDeviceFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as ShopRepository
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        if (caseIndex == 1) {
            val result = provider.get() as OrderDetailRepositoryImpl
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        // Default branch: caseIndex 7 or -1 both resolve to DeviceInfoRepository.
        val result = provider.get() as DeviceInfoRepository
        StyleableAttrs.checkNotNullFromProvides(result)
        return result
    }
}
