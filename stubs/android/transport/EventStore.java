/* Stand-in for the event store of Google's datatransport runtime (com.google.android.datatransport,
   not served): written from the app's calls. Events wait here per transport context until uploaded. */
package transport;

public interface EventStore {
    /** The events waiting for this context. */
    Iterable<?> loadEvents(TransportContext transportContext);

    boolean hasPendingEvents(TransportContext transportContext);
}
