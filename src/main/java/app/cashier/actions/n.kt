/*
 * Holds two store handles as public Java fields, each behind a one-method interface, so Java
 * callers can reach them directly.
 */
package app.cashier.actions

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/**
 * The datatransport runtime's uploader, under the name the app gives it: the stores it touches
 * while the event store is locked. [c] is the event store and [i] the store of dropped-event
 * counts.
 */
class n(
    @JvmField val c: EventStore,
    @JvmField val i: DroppedEventStore,
) {
    /** The event store: [g] removes the events that were sent. */
    interface EventStore {
        /**
         * Takes any Iterable, so the element type is not checked here.
         */
        fun g(events: Iterable<*>)
    }

    /** Counts the events of a log source that were dropped, by reason. */
    interface DroppedEventStore {
        /**
         * Receives a count, a drop reason from the datatransport enum, and the log source name.
         */
        fun e(count: Int, reason: LogEventDropped.Reason, logSource: String)
    }
}
