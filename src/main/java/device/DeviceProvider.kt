/*
 * Builds the email binding use case anew on each get(), reading a fresh value from both providers
 * every time.
 */
package device

import accountpin.UserNameUseCase
import app.account5.AccountRepository
import app.binding.usecase.BindingEmailUseCase
import app.di3.CashierDataComponent
import javax.inject.Provider

/**
 * The binding screen's graph: the binding repository paired with the user name lookup over the
 * account repository (account must provide an AccountRepository), new per call.
 */
class DeviceProvider(
    private val data: Provider<CashierDataComponent>,
    private val account: Provider<*>,
) : Provider<BindingEmailUseCase> {
    /**
     * The account provider is untyped, so this cast throws ClassCastException at get() time if it
     * yields anything else.
     */
    override fun get(): BindingEmailUseCase =
        BindingEmailUseCase(data.get().getBindingRepository(), UserNameUseCase(account.get() as AccountRepository))
}
