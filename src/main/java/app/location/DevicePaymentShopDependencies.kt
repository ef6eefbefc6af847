package app.location

import app.cashier2.CashierApi
import device2.DeviceInformationProvider
import shop.ShopRepository

/**
 * Built by CashierServiceProvider kind 0 from three providers.
 */
class DevicePaymentShopDependencies(
    val deviceInformationProvider: DeviceInformationProvider ,
    val paymentRepository: CashierApi ,
    val shopRepository: ShopRepository ,
)
