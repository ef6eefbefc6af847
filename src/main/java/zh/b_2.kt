/*
 * Consumer that forwards each received value to a single emitter.
 */
package zh

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

/**
 * Consumer bound to a [target]; [kind] 0 (the one use, Observable.toSingle) completes the single
 * emitter with each value received: the first one wins, later ones are ignored by the emitter.
 * Observable values are never null, so each is passed on as a non-null value.
 */
class b_2(val target: Any, val kind: Int) : Consumer<Any?> {
    /**
     * target must be a SingleEmitter and kind is not read. A null value would fail the non-null
     * cast before reaching the emitter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as SingleEmitter<Any>).onSuccess(value as Any)
    }
}
