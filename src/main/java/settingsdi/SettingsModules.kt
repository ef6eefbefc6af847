/*
 * Each class here is a Provider that reads one dependency off an application component on every
 * get() call and keeps nothing itself. Three read CoreComponent, one reads ComponentHolder, and
 * the rest read CashierDataComponent. Only the feature switches need the concrete
 * AppComponentImpl.
 */
package settingsdi

import android.content.Context
import app.account5.AccountRepository
import app.cashier.raldelio.CashierFeatureSwitches
import app.cashier.repository.CashierRepository
import app.component.ComponentHolder
import app.di.CoreComponent
import app.di2.AppComponentImpl
import app.di3.CashierDataComponent
import contract.ConfigProvider
import device2.DeviceInformationProvider
import id.dana.food.baseutil.enum_.ConfigSource
import javax.inject.Provider
import tms.AppVersionSource
import version.repository.AppVersionRepository

// The settings screen's graph: what each module hands on from the application's components, in
// the order the settings presenter takes them.

/** The application context (the presenter's first dependency). */
class ThreadExecutorProvider(private val component: CoreComponent) : Provider<Context> {
    override fun get(): Context = component.getContext()
}

/** The device information the analytics reset reads. */
class PostExecutionThreadProvider(private val component: CoreComponent) : Provider<DeviceInformationProvider> {
    /**
     * The DeviceInformationProvider comes from the core component's getStorage call.
     */
    override fun get(): DeviceInformationProvider = component.getStorage()
}

/** The schedulers (ConfigProvider) the presenter runs on. */
class AnalyticsProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    /**
     * The same getDeviceInfo call also gives the cash-in scanner graph its ConfigProvider.
     */
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** The cashier's feature switches (remote config); the application's one component holds them. */
class MerchantRepositoryProvider(private val component: CashierDataComponent) : Provider<CashierFeatureSwitches> {
    override fun get(): CashierFeatureSwitches =
        (component as AppComponentImpl).experimentRepository().getRaldeLio(ConfigSource.SPLIT)
}

/** The bound DANA account's store. */
class KeyboardRepositoryProvider(private val component: CashierDataComponent) : Provider<app.binding2.BindingRepository> {
    override fun get(): app.binding2.BindingRepository = component.getBindingRepository()
}

/** The stored account (e-mail and PIN flag). */
class AccountRepositoryProvider(private val component: ComponentHolder) : Provider<AccountRepository> {
    /**
     * This provider reads a ComponentHolder rather than the cashier data component, so it must be
     * built with that other component.
     */
    override fun get(): AccountRepository = component.getAccountRepository()
}

/** The session repository (logout). */
class PinRepositoryProvider(private val component: CashierDataComponent) : Provider<CashierRepository> {
    override fun get(): CashierRepository = component.getCashierRepository()
}

/** The app version repository (update availability). */
class SessionRepositoryProvider(private val component: CashierDataComponent) : Provider<AppVersionRepository> {
    override fun get(): AppVersionRepository = component.getAppVersionRepository()
}

/** The terminal management service's version source. */
class ConfigRepositoryProvider(private val component: CashierDataComponent) : Provider<AppVersionSource> {
    override fun get(): AppVersionSource = component.getAppVersionSource()
}
