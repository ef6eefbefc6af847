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
import javax.inject.Provider as a_2

/**
 * Shared provider; [kind] selects which instance [get] builds.
 */
class CashierServiceProvider : a_2<Any?> {
    /**
     * Chooses what get builds: 0 device/payment/shop dependencies, 1 QrisGenerator, anything else
     * a DeviceClient.
     */
    @JvmField val kind: Int
    @JvmField val contextProvider: a_2<*>
    @JvmField val secondProvider: a_2<*>
    /**
     * Typed Any because the DiModule constructor stores a module here, not a provider.
     */
    @JvmField val thirdProvider: Any

    constructor(
        contextProvider: a_2<*>,
        secondProvider: a_2<*>,
        thirdProvider: a_2<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.contextProvider = contextProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }

    constructor(
        module: DiModule,
        contextProvider: a_2<*>,
        secondProvider: a_2<*>,
    ) {
        // Kind 2 reaches the else branch, which never reads thirdProvider.
        kind = 2
        thirdProvider = module
        this.contextProvider = contextProvider
        this.secondProvider = secondProvider
    }

    /**
     * Each call builds a new instance; nothing is cached here.
     */
    override fun `get`(): Any? = when (kind) {
        0 -> DevicePaymentShopDependencies(
            shopRepository = (contextProvider as a_2<ShopRepository>).get() ,
            paymentRepository = (secondProvider as a_2<CashierApi>).get() ,
            deviceInformationProvider = (thirdProvider as a_2<DeviceInformationProvider>).get() ,
        )

        1 -> QrisGenerator(
            scheduler = (contextProvider as a_2<ConfigProvider>).get() ,
            generateDynamicQris = (secondProvider as a_2<GenerateQrisUseCase>).get() ,
            generateDynamicQrisAndShopDetails = (thirdProvider as a_2<GenerateQrisDependencies>).get() ,
        )

        else -> {
            val deviceClient = DeviceClient(
                context = (contextProvider as a_2<Context>).get(),
                config =
                (secondProvider as a_2<SdkConfig>).get(),
            )
            // Initializes and registers the client only once
            synchronized(deviceClient) {
                if (!deviceClient.isInitialized()) {
                    // Initialization and registration run together, so a client is registered only
                    // after it is initialized.
                    deviceClient.initialize("DANAID")
                    ClientRegistry.getInstance().register("Device", deviceClient)
                }
            }
            deviceClient
        }
    }
}
