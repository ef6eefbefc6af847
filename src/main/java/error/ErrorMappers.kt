/*
 * Wraps a dashboard load error unchanged into its failed state. Being static, it is reached from
 * Java as ErrorMappers.ErrorMapper.mapError.
 */
package error

import dashboard.DashboardState

/** Error mappings of the report dashboard's streams. */
object ErrorMappers {
    object ErrorMapper {
        /** A failed dashboard load becomes its failed state with the cause (as DashboardViewModel maps it). */
        @JvmStatic
        fun mapError(error: Throwable): DashboardState = DashboardState.FailedGetDashboardItems(error)
    }
}
