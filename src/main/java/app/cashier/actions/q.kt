/*
 * Holds an executor, an event store, a scheduler and a lock, the last three behind small
 * interfaces. ensureContextsScheduled hands the executor a TaskRunner built from this holder with
 * kind 0, so the holder's fields are what the task works with.
 */
package app.cashier.actions

import java.util.concurrent.Executor
import transport.TransportContext
import transport.guard.SynchronizationGuard

/**
 * The datatransport runtime's work initializer, under the name the app gives it: when the app
 * starts, it schedules the upload work again for every transport context with stored events,
 * with the event store locked ([TaskRunner] kind 0). [b] is the event store, [c] the work
 * scheduler and [d] the store's lock.
 */
class q(
    @JvmField val a: Executor,
    @JvmField val b: ContextStore,
    @JvmField val c: WorkScheduler,
    @JvmField val d: StoreLock,
) {
    /** The event store: [q] gives every transport context that has events waiting. */
    interface ContextStore {
        /**
         * Returns the transport contexts as an Iterable; the order is whatever the store gives.
         */
        fun q(): Iterable<TransportContext>
    }

    /** Schedules the upload work of a transport context for the given attempt number. */
    interface WorkScheduler {
        /**
         * The attempt number is passed to the scheduler as given.
         */
        fun a(context: TransportContext, attempt: Int)
    }

    /** Runs a critical section with the event store locked and gives its result. */
    interface StoreLock {
        /**
         * Gives the section's result as Any?, so callers cast it to the type they expect.
         */
        fun a(section: SynchronizationGuard.CriticalSection): Any?
    }

    /** Schedules, on the executor, the upload of everything stored. */
    fun ensureContextsScheduled() {
        // Returns once the task is handed to the executor; the work itself runs wherever and
        // whenever the executor runs it.
        a.execute(TaskRunner(this, 0))
    }
}
