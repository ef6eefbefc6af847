/*
 * States for loading store ids: nothing loaded yet, or a loaded list of ids.
 */
package app.transaction.filter

sealed class StoreIdsState{
    object Idle : StoreIdsState()

    data class Success(val storeIds: List<String>) : StoreIdsState()

}
