package app.di3

import app.binding2.BindingRepository
import app.cashier.repository.CashierRepository
import app.cashier2.CashierApi
import app.credential.CredentialRepository
import app.datasource.DataSource
import app.transaction.data.TransactionDataSource
import app.solretec.source.SolreTecSource
import app.briretix.SolreTecApi
import dashboard2.DashboardApi
import intro3.IntroRepository
import help.HelpRepository
import welrino.WelriNoRepository
import versionsource.AppVersionSource
import version.repository.AppVersionRepository
import notificationrepo.PaymentSource
import shop.ShopRepository

/**
 * Exposes the app's data-layer singletons to code that cannot be injected directly. Each call
 * returns whatever the implementing graph binds.
 */
interface CashierDataComponent {
    fun bindingRepository(): BindingRepository
    fun introRepository(): IntroRepository
    fun solreTecSource(): SolreTecSource
    fun paymentSource(): PaymentSource
    fun credentialRepository(): CredentialRepository
    fun helpRepository(): HelpRepository
    fun shopRepository(): ShopRepository
    fun transactionDataSource(): TransactionDataSource
    fun dashboardApi(): DashboardApi
    fun cashierRepository(): CashierRepository
    fun dataSource(): DataSource
    fun cashierApi(): CashierApi
    fun solreTecService(): SolreTecApi
    fun appVersionRepository(): AppVersionRepository
    fun appVersionSource(): AppVersionSource
    fun welriNoRepository(): WelriNoRepository
}
