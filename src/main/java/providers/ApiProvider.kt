/*
 * Keeps only the data component, exposed as a public val, and forwards each get() to its
 * getAccountRepository() without caching.
 */
package providers

import app.account5.AccountRepository
import app.di3.CashierDataComponent
import javax.inject.Provider

/**
 * Hands a screen's graph the account repository that the application's data component holds.
 */
class ApiProvider(val component: CashierDataComponent) : Provider<AccountRepository> {
    override fun get(): AccountRepository = component.getAccountRepository()
}
