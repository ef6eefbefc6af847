/*
 * Wraps a single DashboardApi instance passed in and exposed as dashboardRepository.
 */
package app.dashboard2

import dashboard2.DashboardApi

class DashboardRepositoryWrapper(
    val dashboardRepository: DashboardApi
)
