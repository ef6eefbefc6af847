/*
 * A two-case result: Success may carry a null list, and Idle is a single object.
 */
package store.ids

/** The store id list screen's result: the ids once loaded, Idle while a load runs. */
sealed class StoreIdsResult {
    data class Success(val zalmeToItems: List<String>?) : StoreIdsResult()
    object Idle : StoreIdsResult()
}
