/* Stand-in for the event store lock of Google's datatransport runtime (com.google.android.datatransport,
   not served): written from the app's calls. A critical section runs with the store locked. */
package transport.guard;

public interface SynchronizationGuard {
    /** Work done while holding the store's lock; returns its result. */
    interface CriticalSection {
        Object execute();
    }

    Object runCriticalSection(CriticalSection section);
}
