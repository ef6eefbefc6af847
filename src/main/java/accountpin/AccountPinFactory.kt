/*
 * Provides a new IsPinEnabledUseCase on every get(), each over the repository the account provider
 * returns at that moment.
 */
package accountpin

import app.account5.AccountRepository
import javax.inject.Provider

/**
 * Builds IsPinEnabledUseCase over the account repository.
 */
class AccountPinFactory(val accountProvider: Provider<AccountRepository>) : Provider<IsPinEnabledUseCase> {
    override fun get(): IsPinEnabledUseCase = IsPinEnabledUseCase(accountProvider.get())

    companion object {
        // Static entry point so Java wiring can build this provider.
        @JvmStatic
        fun create(accountProvider: Provider<AccountRepository>) = AccountPinFactory(accountProvider)
    }
}
