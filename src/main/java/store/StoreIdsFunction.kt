/*
 * An Rx mapping step that turns a raw list into StoreIdsState.Success.
 */
package store

import app.transaction.filter.StoreIdsState
import io.reactivex.functions.Function

/**
 * Maps a delivered list of store ids to StoreIdsState.Success. Written for the transformer that starts the stream
 * with StoreIdsState's first state; kind is the caller's selector and every kind maps the same way.
 */
class StoreIdsFunction(val kind: Int) : Function<Any?, Any?> {
    /**
     * Each element is cast to String. A value that is not a list, or an element that is not a
     * string, throws ClassCastException, which RxJava's map routes to onError.
     */
    override fun apply(value: Any): Any = StoreIdsState.Success((value as List<*>).map { it as String })
}
