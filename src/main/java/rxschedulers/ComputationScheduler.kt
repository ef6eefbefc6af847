/*
 * Each read of scheduler calls Schedulers.computation(), which returns RxJava's shared computation
 * scheduler.
 */
package rxschedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The shared computation scheduler, for timed operators such as debounce. */
object ComputationScheduler {
    val scheduler: Scheduler
        get() = Schedulers.computation()
}
