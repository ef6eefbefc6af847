/*
 * Each factory builds a new use case on every get() and fetches its repository or switch source
 * from the provider at that moment, so the use cases share only what those providers share.
 * Indexed factories take the id at construction and throw AssertionError(id) for any value they do
 * not bind. The static create methods let Java callers make an instance without passing an index.
 */
package merchant

import accountpin.IsPinEnabledUseCase
import accountpin.UserNameUseCase
import app.account5.AccountRepository
import app.binding.usecase.BoundAccountDataUseCase
import app.binding2.BindingRepository
import app.cashier.raldelio.CashierFeatureSwitches
import app.cashier.repository.CashierRepository
import app.version.usecase.VersionChecker
import auth.LogoutUseCase
import feature.CheckDefaultPaymentAmountFeatureUseCase
import javax.inject.Provider
import version.repository.AppVersionRepository

// Settings use case bindings over the merchant's stores; the index is the one the settings graph
// passes.

/** The default payment amount feature over the feature switches. */
class MerchantInfoUseCaseFactory(private val switches: Provider<CashierFeatureSwitches>) :
    Provider<CheckDefaultPaymentAmountFeatureUseCase> {
    override fun get(): CheckDefaultPaymentAmountFeatureUseCase = CheckDefaultPaymentAmountFeatureUseCase(switches.get())

    companion object {
        @JvmStatic
        fun create(switches: Provider<CashierFeatureSwitches>) = MerchantInfoUseCaseFactory(switches)
    }
}

/** Switch index 2: the bound DANA account's data. */
class KeyboardUseCaseFactory(private val bindings: Provider<BindingRepository>, private val id: Int) :
    Provider<BoundAccountDataUseCase> {
    override fun get(): BoundAccountDataUseCase = when (id) {
        2 -> BoundAccountDataUseCase(bindings.get())
        else -> throw AssertionError(id)
    }
}

/** Switch index 0: the signed-in user's name (e-mail). */
class AccountUseCaseFactory(private val accounts: Provider<AccountRepository>, private val id: Int) :
    Provider<UserNameUseCase> {
    override fun get(): UserNameUseCase = when (id) {
        0 -> UserNameUseCase(accounts.get())
        else -> throw AssertionError(id)
    }
}

/**
 * Index 1: logout over the session repository; create (index 0): update availability over the app
 * version repository.
 */
class PinUseCaseFactory(private val repository: Provider<*>, private val id: Int) : Provider<Any> {
    /**
     * The provider's element type is unchecked, and only the cast in the chosen branch fixes it. A
     * provider of the wrong repository for the id therefore fails with ClassCastException on
     * get(), not at construction.
     */
    override fun get(): Any = when (id) {
        0 -> VersionChecker(repository.get() as AppVersionRepository)
        1 -> LogoutUseCase(repository.get() as CashierRepository)
        else -> throw AssertionError(id)
    }

    /**
     * create always passes index 0, so factories made through it build VersionChecker and need an
     * AppVersionRepository provider; index 1 can be reached only through the constructor.
     */
    companion object {
        @JvmStatic
        fun create(repository: Provider<*>) = PinUseCaseFactory(repository, 0)
    }
}

/** Whether the stored account has a PIN. */
class LogoutUseCaseFactory(private val accounts: Provider<AccountRepository>) : Provider<IsPinEnabledUseCase> {
    override fun get(): IsPinEnabledUseCase = IsPinEnabledUseCase(accounts.get())

    companion object {
        @JvmStatic
        fun create(accounts: Provider<AccountRepository>) = LogoutUseCaseFactory(accounts)
    }
}
