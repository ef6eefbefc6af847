/*
 * Each get() makes a new UserDataUseCase over the account provider's current repository.
 */
package accountpin

import app.account5.AccountRepository
import javax.inject.Provider

/**
 * Builds UserDataUseCase over the account repository.
 */
class AccountPinModule(val accountProvider: Provider<AccountRepository>, val id: Int) : Provider<UserDataUseCase> {
    override fun get(): UserDataUseCase = UserDataUseCase(accountProvider.get())
}
