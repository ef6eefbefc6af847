/* Stand-in for Firebase Performance Monitoring's perf.v1 NetworkRequestMetric message (firebase-perf is not
   served): only the members this app and the network metric builder call, written from their callers. */
package com.google.firebase.perf.v1;

import com.google.protobuf.GeneratedMessageLite;

/** One HTTP request as measured: what was asked, what came back, and when (microseconds). A field not set stays null. */
public final class NetworkRequestMetric extends GeneratedMessageLite {
    private String url;
    private String httpMethod;
    private Integer httpResponseCode;
    private String responseContentType;
    private Long requestPayloadBytes;
    private Long responsePayloadBytes;
    private Long clientStartTimeUs;
    private Long timeToRequestCompletedUs;
    private Long timeToResponseInitiatedUs;
    private Long timeToResponseCompletedUs;
    private boolean clientError;

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new NetworkRequestMetric());
    }

    /** Sets when the response started to arrive, in microseconds from the request start. */
    public static void B(NetworkRequestMetric metric, long timeToResponseInitiatedUs) {
        metric.timeToResponseInitiatedUs = timeToResponseInitiatedUs;
    }

    public static void setUrl(NetworkRequestMetric metric, String url) { metric.url = url; }
    public static void setHttpMethod(NetworkRequestMetric metric, String method) { metric.httpMethod = method; }
    public static void setHttpResponseCode(NetworkRequestMetric metric, int code) { metric.httpResponseCode = code; }
    public static void setResponseContentType(NetworkRequestMetric metric, String type) { metric.responseContentType = type; }
    public static void setRequestPayloadBytes(NetworkRequestMetric metric, long bytes) { metric.requestPayloadBytes = bytes; }
    public static void setResponsePayloadBytes(NetworkRequestMetric metric, long bytes) { metric.responsePayloadBytes = bytes; }
    public static void setClientStartTimeUs(NetworkRequestMetric metric, long us) { metric.clientStartTimeUs = us; }
    public static void setTimeToRequestCompletedUs(NetworkRequestMetric metric, long us) { metric.timeToRequestCompletedUs = us; }
    public static void setTimeToResponseCompletedUs(NetworkRequestMetric metric, long us) { metric.timeToResponseCompletedUs = us; }
    /** Marks a request that failed on the client (no response code arrived). */
    public static void setClientError(NetworkRequestMetric metric) { metric.clientError = true; }

    @Override
    protected GeneratedMessageLite copyMessage() {
        NetworkRequestMetric copy = new NetworkRequestMetric();
        copy.url = url;
        copy.httpMethod = httpMethod;
        copy.httpResponseCode = httpResponseCode;
        copy.responseContentType = responseContentType;
        copy.requestPayloadBytes = requestPayloadBytes;
        copy.responsePayloadBytes = responsePayloadBytes;
        copy.clientStartTimeUs = clientStartTimeUs;
        copy.timeToRequestCompletedUs = timeToRequestCompletedUs;
        copy.timeToResponseInitiatedUs = timeToResponseInitiatedUs;
        copy.timeToResponseCompletedUs = timeToResponseCompletedUs;
        copy.clientError = clientError;
        return copy;
    }
}
