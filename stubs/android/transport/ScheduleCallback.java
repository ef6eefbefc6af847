/* Stand-in for Google's datatransport runtime (com.google.android.datatransport, not served): told once an event
   handed to a transport was scheduled, with the error when scheduling failed. */
package transport;

public interface ScheduleCallback {
    /** error is null when the event was scheduled. */
    void onScheduled(Exception error);
}
