/*
 * Keeps only the data component as a public val; every get() forwards to getUserLoginHolder()
 * without caching.
 */
package providers

import app.di3.CashierDataComponent
import app.login.UserLoginHolder
import javax.inject.Provider

/**
 * Hands a screen's graph the login holder that the application's data component holds.
 */
class DataProvider(val component: CashierDataComponent) : Provider<UserLoginHolder> {
    override fun get(): UserLoginHolder = component.getUserLoginHolder()
}
