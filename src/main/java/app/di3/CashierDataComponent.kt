/*
 * Declares the getters through which callers obtain the cashier data layer's repositories, sources
 * and API objects. CashierDataComponentAccessor fetches an implementation from an application that
 * is a CashierDataComponentProvider.
 */
package app.di3

import app.binding2.BindingRepository
import app.account5.AccountRepository
import app.cashier.repository.CashierRepository
import app.login.UserLoginHolder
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
import tms.AppVersionSource
import version.repository.AppVersionRepository
import notificationrepo.PaymentSource
import shop.ShopRepository

interface CashierDataComponent {
    fun getBindingRepository(): BindingRepository
    fun getIntroRepository(): IntroRepository
    fun getSolreTecSource(): SolreTecSource
    fun getPaymentSource(): PaymentSource
    fun getCredentialRepository(): CredentialRepository
    fun getHelpRepository(): HelpRepository
    fun getShopRepository(): ShopRepository
    fun getTransactionDataSource(): TransactionDataSource
    fun getDashboardApi(): DashboardApi
    fun getCashierRepository(): CashierRepository
    fun getDataSource(): DataSource
    fun getCashierApi(): CashierApi
    /**
     * Returns SolreTecApi from app.briretix, a different type from the
     * app.solretec.SolreTecService that the provider factories create.
     */
    fun getSolreTecService(): SolreTecApi
    fun getAppVersionRepository(): AppVersionRepository
    fun getAppVersionSource(): AppVersionSource
    fun getWelriNoRepository(): WelriNoRepository
    fun getAccountRepository(): AccountRepository
    /**
     * Has the same return type as getAccountRepository. Whether both give the same instance
     * depends on the implementation.
     */
    fun accountRepository(): AccountRepository
    fun getUserLoginHolder(): UserLoginHolder
}
