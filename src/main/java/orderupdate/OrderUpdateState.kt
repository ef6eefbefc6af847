/*
 * Covers the cancel-reason load: idle, loading, success carrying a list of reason strings, and
 * failure.
 */
package orderupdate

sealed class OrderUpdateState {
    object Idle : OrderUpdateState()

    object Loading : OrderUpdateState()

    data class Success(
        val reasons: List<String>,
    ) : OrderUpdateState()

    object Failure : OrderUpdateState()
}
