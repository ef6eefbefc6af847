/*
 * Two of these providers forward straight to the application components, and the third builds a
 * new password reset holder from the credential repository each time.
 */
package resetdi

import account3.UserRepositoryHolder
import app.credential.CredentialRepository
import app.di.CoreComponent
import app.di3.CashierDataComponent
import contract.ConfigProvider
import javax.inject.Provider

// The reset password sheet's graph (the sheet imports these under its graph's names).

/** The credential repository the cashier data component holds. */
class CashierDependencyProvider(private val component: CashierDataComponent) : Provider<CredentialRepository> {
    override fun get(): CredentialRepository = component.getCredentialRepository()
}

/** The schedulers (ConfigProvider) the core component exposes. */
class CoreDependencyProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** Switch index 9: the password reset over the credential repository, new per call. */
class PasswordResetProvider(private val repository: Provider<CredentialRepository>, private val id: Int) :
    Provider<UserRepositoryHolder> {
    /**
     * The id is checked only here, so a provider built with any id but 9 throws AssertionError on
     * first use. The credential provider is asked once per call.
     */
    override fun get(): UserRepositoryHolder = when (id) {
        9 -> UserRepositoryHolder(repository.get())
        else -> throw AssertionError(id)
    }
}
