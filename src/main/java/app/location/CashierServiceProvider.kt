/*
 * Builds one of three objects on demand for injection, chosen by an integer kind fixed at
 * construction. The stored providers are untyped, so each branch casts them to the types it needs.
 * The first constructor accepts any kind, while the second fixes kind 2 and stores a module in
 * place of the third provider. Kind 0 yields the shop, cashier and device-info dependency holder,
 * kind 1 the QR presenter, and any other kind a device client built from a context and an SDK
 * config.
 */
package app.location

import android.content.Context
import app.cashier2.CashierApi
import contract.ConfigProvider
import device.DeviceClient
import device2.DeviceInformationProvider
import container.FeatureModule as DiModule
import cashier.usecase.GenerateQrisDependencies
import cashier.usecase.GenerateQrisUseCase
import payment.qrdialog.PaymentQrPresenter as QrisGenerator
import split.cache.SplitStore as ClientRegistry
import split.cache.SdkConfig
import shop.ShopRepository
import javax.inject.Provider

/**
 * Shared provider; [kind] selects which instance [get] builds.
 */
class CashierServiceProvider : Provider<Any?> {
    @JvmField val kind: Int
    @JvmField val contextProvider: Provider<*>
    @JvmField val secondProvider: Provider<*>
    /**
     * Typed Any because it holds either a provider (first constructor) or a module (second
     * constructor); only kinds 0 and 1 cast it to Provider.
     */
    @JvmField val thirdProvider: Any

    constructor(
        contextProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.contextProvider = contextProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }

    constructor(
        module: DiModule,
        contextProvider: Provider<*>,
        secondProvider: Provider<*>,
    ) {
        // Kind 2 takes the else branch of get, which never reads thirdProvider, so the stored
        // module is not cast to a Provider there.
        kind = 2
        thirdProvider = module
        this.contextProvider = contextProvider
        this.secondProvider = secondProvider
    }

    /**
     * The generic casts are unchecked at runtime, so a provider of the wrong type fails only when
     * its result is passed on as a constructor argument.
     */
    override fun `get`(): Any? = when (kind) {
        0 -> DevicePaymentShopDependencies(
            shopRepository = (contextProvider as Provider<ShopRepository>).get() ,
            paymentRepository = (secondProvider as Provider<CashierApi>).get() ,
            deviceInformationProvider = (thirdProvider as Provider<DeviceInformationProvider>).get() ,
        )

        1 -> QrisGenerator(
            scheduler = (contextProvider as Provider<ConfigProvider>).get() ,
            generateDynamicQris = (secondProvider as Provider<GenerateQrisUseCase>).get() ,
            generateDynamicQrisAndShopDetails = (thirdProvider as Provider<GenerateQrisDependencies>).get() ,
        )

        else -> {
            // A new DeviceClient is built on each call, and it is initialized and registered only
            // when that instance reports itself not yet initialized.
            val deviceClient = DeviceClient(
                context = (contextProvider as Provider<Context>).get(),
                config =
                (secondProvider as Provider<SdkConfig>).get(),
            )
            // Initializes and registers the client only once
            synchronized(deviceClient) {
                if (!deviceClient.isInitialized()) {
                    deviceClient.initialize("DANAID")
                    ClientRegistry.getInstance().register("Device", deviceClient)
                }
            }
            deviceClient
        }
    }
}
