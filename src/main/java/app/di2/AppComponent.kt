/*
 * Declares the app's dependency-injection component: one interface joining the core, cashier-data,
 * food and util component interfaces, with a member-injection method for the application and
 * accessors that each hand out one binding from the graph. Each accessor's return type, not its
 * name, fixes what it yields.
 */
package app.di2

import amcs.AmcsManager
import api.RequestApi
import app.binding2.BindingRepository
import app.briretix.SolreTecApi
import app.cashier2.CashierApi
import app.credential.CredentialRepository
import app.order.api.OrderUpdateApi
import app.order3.OrderApi
import app.transaction.data.TransactionDataSource
import contract.ConfigProvider
import dashboard3.DashboardRepository
import help.HelpRepository
import intro3.IntroRepository
import app.raldelio.MenuDiscountRaldeLio
import repository.ShopInfoRepository
import util.common.AppInfo
import version.repository.AppVersionRepository
import app.di.CoreComponent
import app.di3.CashierDataComponent
import datacomponent.DanaFoodComponent
import di.component.UtilComponent
import id.dana.food.DanaFoodApplication
import worker2.DelegatingWorkerFactory

interface AppComponent : CoreComponent, CashierDataComponent, DanaFoodComponent, UtilComponent {
    /**
     * Fills the injectable members of the given application instance from this graph, so it must
     * run before those members are read.
     */
    fun inject(app: DanaFoodApplication)
    /**
     * The worker factory WorkManager's configuration takes (HeartBitWorker).
     */
    fun workerFactory(): DelegatingWorkerFactory

    // The graph's other bindings, as the component hands them out.
    fun usageRepository(): HelpRepository
    /**
     * For example, productRepository() yields a TransactionDataSource and orderRepository() yields
     * a CashierApi, so callers pick an accessor by the type they need.
     */
    fun productRepository(): TransactionDataSource
    fun transactionRepository(): ShopInfoRepository
    fun dashboardRepository(): DashboardRepository
    fun orderHistoryRepository(): RequestApi
    fun amcsManager(): AmcsManager
    fun voucherRepository(): OrderUpdateApi
    fun discountRepository(): AppVersionRepository
    fun qrisRepository(): OrderApi
    fun featureRepository(): BindingRepository
    fun appInfo(): AppInfo
    fun cashOutRepository(): IntroRepository
    fun userEducationRepository(): MenuDiscountRaldeLio
    fun passwordRepository(): CredentialRepository
    fun orderRepository(): CashierApi
    fun notificationRepository(): SolreTecApi
    fun deviceConfig(): ConfigProvider
}
