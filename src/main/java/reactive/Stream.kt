/*
 * Holds one Boolean stream. The fallback is subscribed only if this stream fails, and it follows
 * any values this stream already emitted.
 */
package reactive

import io.reactivex.Observable

/**
 * A feature switch's value as read from one source; combineWith falls back to the other source's
 * value when this one fails.
 */
class Stream(val value: Observable<Boolean>) {
    fun combineWith(other: Stream): Stream = Stream(value.onErrorResumeNext(other.value))
}
