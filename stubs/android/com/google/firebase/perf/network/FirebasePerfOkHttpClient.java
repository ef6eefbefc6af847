/* Stand-in for Firebase Performance Monitoring's OkHttp instrumentation entry (firebase-perf is not served):
   only the members this app calls, written from its callers. */
package com.google.firebase.perf.network;

import java.io.IOException;
import metrics.NetworkMetricBuilder;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    /**
     * Records a finished OkHttp exchange into builder (URL, method, request and response sizes,
     * content type, response code, start and end) and finishes the metric. A response without a
     * request records nothing.
     */
    public static void a(Response response, NetworkMetricBuilder builder, long startMicros, long endMicros) throws IOException {
        Request request = response.request();
        if (request == null) {
            return;
        }
        builder.setUrl(request.url().url().toString());
        builder.setHttpMethod(request.method());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            long length = requestBody.contentLength();
            if (length != -1L) {
                builder.setRequestPayloadBytes(length);
            }
        }
        ResponseBody body = response.body();
        if (body != null) {
            long length = body.contentLength();
            if (length != -1L) {
                builder.setContentLength(length);
            }
            MediaType type = body.contentType();
            if (type != null) {
                builder.setContentType(type.toString());
            }
        }
        builder.setResponseCode(response.code());
        builder.setRequestStart(startMicros);
        builder.setRequestEnd(endMicros);
        builder.finish();
    }
}
