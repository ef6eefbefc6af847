/*
 * Provider that wraps the dashboard API in the report screen's repository carrier.
 */
package usecase

import app.dashboard2.DashboardRepositoryCarrier
import dashboard2.DashboardApi
import javax.inject.Provider

/**
 * The report screen's graph: the shop transactions query over the dashboard API, new per call.
 */
class UseCaseModule(private val api: Provider<DashboardApi>) : Provider<DashboardRepositoryCarrier> {
    /**
     * Reads api on every call and builds a new carrier around it.
     */
    override fun get(): DashboardRepositoryCarrier = DashboardRepositoryCarrier(api.get())
}
