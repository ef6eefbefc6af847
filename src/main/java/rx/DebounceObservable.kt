/*
 * Wraps a source in RxJava's debounce on the given scheduler. With a 300 ms timeout, items at 0,
 * 100 and 500 ms yield the 100 ms item at 400 ms and the 500 ms item at 800 ms.
 */
package rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Debounces [source]: an item is passed on only once [timeout] (in [unit]) has gone by on
 * [scheduler] without a newer one; the search fields use it so a query is sent once typing pauses.
 */
class DebounceObservable<T : Any>(
    private val source: ObservableSource<T>,
    private val unit: TimeUnit,
    private val scheduler: Scheduler,
    private val timeout: Long = DEFAULT_TIMEOUT_MS
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        // Each subscription builds its own debounce chain, so subscribers never share a timer. The
        // default timeout means 300 ms only when unit is MILLISECONDS.
        wrap(source).debounce(timeout, unit, scheduler).subscribe(observer)
    }

    companion object {
        /** The pause, in milliseconds, that ends a burst of typing. */
        const val DEFAULT_TIMEOUT_MS = 300L
    }
}
