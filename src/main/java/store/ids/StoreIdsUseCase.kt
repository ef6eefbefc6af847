/*
 * Subclasses supply loadStoreIds, and composeStoreIds gives them the stream step that wraps each
 * id list in the nested StoreIdsResult. After an error, onErrorReturn emits its single error
 * result and completes, so no more id lists follow.
 */
package store.ids

import io.reactivex.ObservableTransformer
import viewmodel.SchedulerViewModel

/**
 * The store id list screen's presenter: it publishes the account's store ids, or the error that
 * kept them from loading.
 */
abstract class StoreIdsUseCase : SchedulerViewModel<StoreIdsUseCase.StoreIdsResult>() {

    /** Exactly one of the two is set. */
    data class StoreIdsResult(val result: List<String>? = null, val error: Throwable? = null)

    abstract fun loadStoreIds()

    /** Turns the store id stream into results, an error ending it as one error result. */
    fun composeStoreIds(): ObservableTransformer<List<String>, StoreIdsResult> = ObservableTransformer { ids ->
        ids.map { StoreIdsResult(result = it) }.onErrorReturn { StoreIdsResult(error = it) }
    }
}
