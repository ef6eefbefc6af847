/* Stand-in for Firebase Performance Monitoring's network request metric builder (firebase-perf is not served):
   only the members this app calls, written from its callers. */
package metrics;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.protobuf.GeneratedMessageLite;
import transport.PerfTransport;

/**
 * Collects one HTTP request's metric and sends it to the transport on finish(). Times are in
 * microseconds: the start as given, the end as given relative to the same timer.
 */
public final class NetworkMetricBuilder {
    public final GeneratedMessageLite.Builder protoBuilder = NetworkRequestMetric.newBuilder();
    private final PerfTransport transport;
    private boolean hasResponseCode;
    private boolean finished;

    public NetworkMetricBuilder(PerfTransport transport) {
        this.transport = transport;
    }

    private NetworkRequestMetric metric() {
        protoBuilder.l();
        return (NetworkRequestMetric) protoBuilder.b;
    }

    public NetworkMetricBuilder setUrl(String url) {
        if (url != null) {
            // The URL is kept as given, while Firebase Performance strips sensitive parts such as
            // user credentials and truncates an overlong URL first.
            NetworkRequestMetric.setUrl(metric(), url);
        }
        return this;
    }

    public NetworkMetricBuilder setHttpMethod(String method) {
        if (method != null) {
            NetworkRequestMetric.setHttpMethod(metric(), method.toUpperCase(java.util.Locale.US));
        }
        return this;
    }

    public NetworkMetricBuilder setResponseCode(int code) {
        NetworkRequestMetric.setHttpResponseCode(metric(), code);
        hasResponseCode = true;
        return this;
    }

    public boolean hasResponseCode() {
        return hasResponseCode;
    }

    /** A null type leaves the field unset. */
    public NetworkMetricBuilder setContentType(String contentType) {
        if (contentType != null) {
            NetworkRequestMetric.setResponseContentType(metric(), contentType);
        }
        return this;
    }

    /** The response body size in bytes; a negative (unknown) length leaves the field unset. */
    public NetworkMetricBuilder setContentLength(long bytes) {
        if (bytes >= 0) {
            NetworkRequestMetric.setResponsePayloadBytes(metric(), bytes);
        }
        return this;
    }

    /** The request body size in bytes. */
    public NetworkMetricBuilder setRequestPayloadBytes(long bytes) {
        NetworkRequestMetric.setRequestPayloadBytes(metric(), bytes);
        return this;
    }

    public NetworkMetricBuilder setRequestStart(long startMicros) {
        NetworkRequestMetric.setClientStartTimeUs(metric(), startMicros);
        return this;
    }

    /** When the request body was fully sent. */
    public NetworkMetricBuilder setRequestSent(long micros) {
        NetworkRequestMetric.setTimeToRequestCompletedUs(metric(), micros);
        return this;
    }

    public NetworkMetricBuilder setRequestEnd(long endMicros) {
        NetworkRequestMetric.setTimeToResponseCompletedUs(metric(), endMicros);
        return this;
    }

    /** Marks the request as failed on the client side. */
    public NetworkMetricBuilder setClientError() {
        NetworkRequestMetric.setClientError(metric());
        return this;
    }

    /** Sends the metric to the transport; only the first call sends, later calls return null. */
    public NetworkRequestMetric finish() {
        if (finished) {
            return null;
        }
        finished = true;
        NetworkRequestMetric built = (NetworkRequestMetric) protoBuilder.j();
        transport.log(built);
        return built;
    }
}
