/*
 * Each provider here asks its dependency provider again on every get() and wraps the result in a
 * new use case, so no instance is shared between calls.
 */
package reportdi

import accountpin.PinStatusHolder
import app.account.usecase.AccountMerchantUseCase
import app.account5.AccountRepository
import app.dashboard2.DashboardRepositoryHolder
import app.dashboard2.DashboardRepositoryWrapper
import dashboard2.DashboardApi
import javax.inject.Provider

// The report screen's use case bindings, each new per call (the screen imports them under the
// names of its graph's switching providers).

/** Whether the user has the general analytics role, over the account repository. */
class AnalyticsRoleProvider(private val repository: Provider<AccountRepository>) : Provider<PinStatusHolder> {
    override fun get(): PinStatusHolder = PinStatusHolder(repository.get())
}

/** The dashboard items query over the dashboard API. */
class DashboardItemsProvider(private val api: Provider<DashboardApi>) : Provider<DashboardRepositoryHolder> {
    override fun get(): DashboardRepositoryHolder = DashboardRepositoryHolder(api.get())
}

/** The promo activities query over the dashboard API. */
class PromoActivitiesProvider(private val api: Provider<DashboardApi>) : Provider<DashboardRepositoryWrapper> {
    /**
     * Built like the items query. Each get() resolves the API provider anew rather than sharing
     * one with DashboardItemsProvider.
     */
    override fun get(): DashboardRepositoryWrapper = DashboardRepositoryWrapper(api.get())
}

/** The merchant data query over the account repository. */
class MerchantDataProvider(private val repository: Provider<AccountRepository>) : Provider<AccountMerchantUseCase> {
    override fun get(): AccountMerchantUseCase = AccountMerchantUseCase(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: Provider<AccountRepository>) = MerchantDataProvider(repository)
    }
}
