/*
 * Two switching factories that each build a fresh feature-check use case from the cashier feature
 * switches whenever asked. Each fails with AssertionError at get() for any id other than 0.
 */
package profile

import app.account5.AccountRepository
import app.cashier.raldelio.CashierFeatureSwitches
import feature.CheckBindingFeatureUseCase
import feature.CheckUsageGuidanceFeatureUseCase
import javax.inject.Provider

/** Switch index 0: the usage guidance feature. */
class ProfileUseCaseFactory(private val switches: Provider<CashierFeatureSwitches>, private val id: Int) :
    Provider<CheckUsageGuidanceFeatureUseCase> {
    override fun get(): CheckUsageGuidanceFeatureUseCase = when (id) {
        0 -> CheckUsageGuidanceFeatureUseCase(switches.get())
        else -> throw AssertionError(id)
    }
}

/**
 * Switch index 0: the account binding feature. The graph also hands it the account store, which
 * the feature check does not read.
 */
class AccountBindingUseCaseFactory(
    private val switches: Provider<CashierFeatureSwitches>,
    @Suppress("UNUSED_PARAMETER") accounts: Provider<AccountRepository>,
    private val id: Int
) : Provider<CheckBindingFeatureUseCase> {
    /**
     * Only switches is read here. The accounts provider passed to the constructor is not kept as a
     * property, so it is never resolved.
     */
    override fun get(): CheckBindingFeatureUseCase = when (id) {
        0 -> CheckBindingFeatureUseCase(switches.get())
        else -> throw AssertionError(id)
    }
}
