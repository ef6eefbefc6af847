/*
 * Builds the report dashboard's view model from six providers with no id check, so every get()
 * succeeds or fails only through its dependencies.
 */
package reportui

import accountpin.PinStatusHolder
import androidx.lifecycle.ViewModel
import app.account.usecase.AccountMerchantUseCase
import app.dashboard2.DashboardRepositoryCarrier
import app.dashboard2.DashboardRepositoryHolder
import app.dashboard2.DashboardRepositoryWrapper
import app.reportui.DashboardViewModel
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The report screen's presenter binding: a new DashboardViewModel per call.
 */
class ReportPresenterProvider(
    private val schedulers: Provider<ConfigProvider>,
    private val analyticsRole: Provider<PinStatusHolder>,
    private val dashboardItems: Provider<DashboardRepositoryHolder>,
    private val shopTransactions: Provider<DashboardRepositoryCarrier>,
    private val promoActivities: Provider<DashboardRepositoryWrapper>,
    private val merchantData: Provider<AccountMerchantUseCase>,
) : Provider<ViewModel> {
    /**
     * Each provider is asked once per call, in argument order, so each new view model gets
     * whatever instances those providers hand out at that moment.
     */
    override fun get(): ViewModel = DashboardViewModel(
        schedulers.get(), analyticsRole.get(), dashboardItems.get(), shopTransactions.get(), promoActivities.get(),
        merchantData.get()
    )
}
