/*
 * Creates a fresh CashOutOnboardingStorageImpl per get() from the current Context and
 * SecurityGuardFacade; unlike the caseIndex factories, it has one fixed product and needs no cast.
 */
package app.di3

import android.content.Context
import cashier.intro.local.CashOutOnboardingStorageImpl
import javax.inject.Provider
import app.security.SecurityGuardFacade
import app.support.StyleableAttrs

class SecureContextFactory(
    private val module: StyleableAttrs,
    private val contextProvider: Provider<Context>,
    private val securityGuardProvider: Provider<SecurityGuardFacade>,
) : Provider<CashOutOnboardingStorageImpl> {
    override fun get(): CashOutOnboardingStorageImpl = CashOutOnboardingStorageImpl(contextProvider.get(), securityGuardProvider.get())
}
