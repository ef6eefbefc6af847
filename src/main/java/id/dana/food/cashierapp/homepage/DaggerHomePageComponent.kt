/*
 * Hand-wired graph for the home page: the builder collects the core, device and cashier data
 * components, and inject gives the activity a presenter factory and device info. Each presenter
 * request runs homePresenter(), which reads repositories from the cashier data component and
 * spreads them over the presenter's collaborators.
 */
package id.dana.food.cashierapp.homepage

import accountpin.AccountRepositoryHolder
import accountpin.IsPinEnabledUseCase
import accountpin.PinAccountHolder
import accountpin.PinUseCases
import androidx.lifecycle.ViewModel
import app.account.usecase.AccountMerchantUseCase
import app.cashier.CashierFeatureChecks
import app.cashier.CashierSwitchLoader
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.help.HelpFeatureUseCase
import app.home.presenter.HomePresenter
import app.intro2.IntroAccountArgs
import app.presenter.PresenterFactory
import app.version.usecase.VersionChecker
import device.DeviceComponent
import heartbeat.SendHeartBeat
import heartbeat.TmsRepositoryHolder
import javax.inject.Provider
import notifications.NotificationHolder
import notifications.NotificationHolderSecondary
import shop2.ShopInfoHolder
import shop2.ShopInfoWrapper

/**
 * The home page's graph: injects the device info and a presenter factory that builds a new
 * HomePresenter from the application's core and cashier data components.
 */
class DaggerHomePageComponent private constructor(
    private val coreComponent: CoreComponent,
    private val deviceComponent: DeviceComponent,
    private val cashierDataComponent: CashierDataComponent,
) {

    fun inject(activity: HomePageActivity) {
        // Each get() on the factory's single Provider builds a new HomePresenter, and nothing is
        // scoped.
        activity.presenterFactory = PresenterFactory(
            mapOf<Class<out ViewModel>, Provider<ViewModel>>(HomePresenter::class.java to Provider { homePresenter() })
        )
        // Taken from the device component, while the presenter's device info comes from the core
        // component.
        activity.deviceInfo = deviceComponent.getConfigProvider()
    }

    private fun homePresenter(): HomePresenter {
        val data = cashierDataComponent
        // This one reference feeds six collaborators, including IsPinEnabledUseCase inside
        // PinUseCases, which also receives it directly.
        val accounts = data.getAccountRepository()
        // Shared by the feature checks, the switch loader and the help feature use case.
        val features = data.getSolreTecSource()
        // The same crypto object goes to both shop-info wrappers.
        val session = coreComponent.getCrypto()
        // Arguments are positional and must follow HomePresenter's constructor order;
        // getPaymentSource and getAppVersionSource are each called twice, once per consumer.
        return HomePresenter(
            AccountMerchantUseCase(accounts),
            AccountRepositoryHolder(accounts),
            NotificationHolder(data.getPaymentSource()),
            NotificationHolderSecondary(data.getPaymentSource()),
            CashierFeatureChecks(features),
            ShopInfoWrapper(session),
            CashierSwitchLoader(features),
            ShopInfoHolder(session),
            HelpFeatureUseCase(data.getHelpRepository(), features),
            IntroAccountArgs(data.getIntroRepository(), accounts),
            TmsRepositoryHolder(data.getAppVersionSource()),
            VersionChecker(data.getAppVersionRepository()),
            SendHeartBeat(data.getShopRepository(), data.getCashierRepository(), data.getAppVersionSource()),
            PinAccountHolder(accounts),
            PinUseCases(IsPinEnabledUseCase(accounts), accounts),
            coreComponent.getDeviceInfo(),
        )
    }

    /**
     * Setters return the builder and may repeat, with the last value winning; build throws
     * IllegalStateException naming the first missing component.
     */
    class Builder {
        private var coreComponent: CoreComponent? = null
        private var deviceComponent: DeviceComponent? = null
        private var cashierDataComponent: CashierDataComponent? = null

        fun coreComponent(component: CoreComponent) = apply { coreComponent = component }
        fun deviceComponent(component: DeviceComponent) = apply { deviceComponent = component }
        fun cashierDataComponent(component: CashierDataComponent) = apply { cashierDataComponent = component }

        /** Every parent component must have been set. */
        fun build() = DaggerHomePageComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(deviceComponent) { "DeviceComponent must be set" },
            checkNotNull(cashierDataComponent) { "CashierDataComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
