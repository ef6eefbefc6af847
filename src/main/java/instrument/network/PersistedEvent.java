/*
 * Static helpers for the instrumented network classes: finishing a failed request's metric, and
 * reading the length and type headers of an Apache HTTP response. The class holds no state and
 * cannot be instantiated.
 */
package instrument.network;

import metrics.NetworkMetricBuilder;
import org.apache.http.Header;
import org.apache.http.HttpResponse;

/** Helpers the instrumented network classes share: reporting a failed request and reading response headers. */
public final class PersistedEvent {
    private PersistedEvent() {
    }

    /**
     * Sends the metric of a request that failed. One that never got a response code is marked as
     * a client-side error first.
     */
    public static void reportFailure(NetworkMetricBuilder builder) {
        // A failure after a status code arrived keeps that code; only a request with no code is
        // marked as a client error before finish().
        if (!builder.hasResponseCode()) {
            builder.setClientError();
        }
        builder.finish();
    }

    /** The Content-Length header as a number; null when it is missing or not a number. */
    public static Long getContentLength(HttpResponse response) {
        Header header = response.getFirstHeader("content-length");
        if (header == null) {
            return null;
        }
        try {
            // A non-numeric value such as "abc" throws NumberFormatException and maps to null.
            return Long.parseLong(header.getValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The Content-Type header's value; null when it is missing. */
    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header != null ? header.getValue() : null;
    }
}
