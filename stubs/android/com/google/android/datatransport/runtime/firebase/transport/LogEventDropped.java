/* Stand-in for datatransport's dropped-event record (not served): why events were dropped before they could be sent. */
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    /**
     * Holds three reasons only; the datatransport enum also lists others, such as an unknown
     * reason and a full cache.
     */
    public enum Reason {
        MESSAGE_TOO_OLD,
        MAX_RETRIES_REACHED,
        INVALID_PAYLOD
    }
}
