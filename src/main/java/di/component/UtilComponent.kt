/*
 * Lists the shared services screens draw from the application component. Several getters hand out
 * one type under different names. deviceInfo() and getConfigProvider() both return a
 * ConfigProvider. getFeatureComponent() returns an AccountRepository. Check the return type, not
 * the name, before calling one.
 */
package di.component

import app.cashier.repository.CashierRepository
import app.solretec.source.SolreTecSource
import version.repository.AppVersionRepository

/**
 * The application graph's view for shared helpers; the application component implements it.
 * The getters are what the screens' providers (providers.FeatureProvider, SessionProvider,
 * AppDataProvider) read from it.
 */
interface UtilComponent {
    fun getSolreTecSource(): SolreTecSource
    fun getCashierRepository(): CashierRepository
    fun getAppVersionRepository(): AppVersionRepository
    /**
     * Same return type as getConfigProvider(); the code does not say whether they are the same
     * instance.
     */
    fun deviceInfo(): device2.ConfigProvider
    /** The same device information, as the image picker names it. */
    fun getConfigProvider(): device2.ConfigProvider
    /** The feature switch sources (AMCS, split, local) the keyboard reads. */
    fun switchRepository(): app.cashier.raldelio.CashierRaldeLioProvider
    fun orderTracker(): tracker.OrderTracker
    /** The account repository, as the daily summary names it. */
    fun getFeatureComponent(): app.account5.AccountRepository
}
