/*
 * Contract for reporting that dashboard data loaded, or failed with an integer error code.
 */
package dashboard

interface DashboardCallback {
    fun onDataLoaded()

    fun onDataFailed(errorCode: Int)
}
