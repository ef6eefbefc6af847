/*
 * Three providers read from a component on each get() and cache nothing. Two build a new use case
 * on each get() over a repository fetched from its provider at that moment.
 */
package password

import account3.UserRepositoryWrapper
import app.account.usecase.AccountMerchantUseCase
import app.account5.AccountRepository
import app.credential.CredentialRepository
import app.di.CoreComponent
import app.di3.CashierDataComponent
import contract.ConfigProvider
import di.component.UtilComponent
import javax.inject.Provider

// The change-password screen's graph.

/** The credential repository the cashier data component holds. */
class PasswordRepositoryModule(private val component: CashierDataComponent) : Provider<CredentialRepository> {
    override fun get(): CredentialRepository = component.getCredentialRepository()
}

/**
 * The account repository; the application's one component is both the util and the cashier data
 * component.
 */
class PasswordUseCaseModule(private val component: UtilComponent) : Provider<AccountRepository> {
    /**
     * This works only when the UtilComponent given is also a CashierDataComponent; otherwise every
     * get() throws ClassCastException.
     */
    override fun get(): AccountRepository = (component as CashierDataComponent).getAccountRepository()
}

/** The schedulers (ConfigProvider) the core component exposes. */
class PasswordMapperModule(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** Switch index 4: the password update over the credential repository. */
class PasswordUpdateProvider(private val repository: Provider<CredentialRepository>, private val id: Int) :
    Provider<UserRepositoryWrapper> {
    override fun get(): UserRepositoryWrapper = when (id) {
        // Any id other than 4 throws AssertionError(id), and the id cannot change after
        // construction.
        4 -> UserRepositoryWrapper(repository.get())
        else -> throw AssertionError(id)
    }
}

/** The merchant data query over the account repository. */
class MerchantDataProvider(private val repository: Provider<AccountRepository>) : Provider<AccountMerchantUseCase> {
    override fun get(): AccountMerchantUseCase = AccountMerchantUseCase(repository.get())

    companion object {
        // @JvmStatic gives Java a static factory that does nothing beyond the constructor.
        @JvmStatic
        fun create(repository: Provider<AccountRepository>) = MerchantDataProvider(repository)
    }
}
