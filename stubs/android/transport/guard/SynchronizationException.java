/* Stand-in for the lock failure of Google's datatransport runtime (com.google.android.datatransport, not served):
   thrown when the event store's lock cannot be had in time. */
package transport.guard;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
