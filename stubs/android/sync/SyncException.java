/* Stand-in for datatransport's synchronization exception (not served): thrown when the event store's
   database cannot be opened or locked in time, keeping the failure that caused it. */
package sync;

public class SyncException extends RuntimeException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
