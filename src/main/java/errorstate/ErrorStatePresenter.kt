/*
 * Wraps a shop list load error unchanged in FailedGetShopList; Java reaches it as
 * ErrorStatePresenter.ErrorResultMapper.mapErrorResult.
 */
package errorstate

import dashboard.DashboardState

/** Error mappings of the report dashboard's shop list stream. */
object ErrorStatePresenter {
    object ErrorResultMapper {
        /** A failed shop list load becomes its failed state with the cause (as DashboardViewModel maps it). */
        @JvmStatic
        fun mapErrorResult(error: Throwable): DashboardState = DashboardState.FailedGetShopList(error)
    }
}
