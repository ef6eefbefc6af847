package app.location

import app.cashier2.CashierApi
import device2.DeviceInformationProvider
import shop.ShopRepository

/**
 * Groups device info, payment and shop repositories for one caller.
 */
class ShopPaymentDeviceDependencies(
    val deviceInformationProvider: DeviceInformationProvider ,
    val paymentRepository: CashierApi ,
    val shopRepository: ShopRepository ,
)
