/*
 * Both true and false become a SuccessCheckRole carrying the flag; the mapping itself has no
 * failure case.
 */
package reportui

import dashboard.DashboardState

/** Mappings of the report dashboard's streams. */
object GeneralAnalyticsPresenter {
    object GeneralAnalyticsRoleLoader {
        /** Whether the user has the general-analytics role, as the dashboard state (as DashboardViewModel maps it). */
        @JvmStatic
        fun mapRoleResult(isGeneralAnalyticsRole: Boolean): DashboardState =
            DashboardState.SuccessCheckRole(isGeneralAnalyticsRole)
    }
}
