/* Stand-in for datatransport's CCT backend (not served): what the app's upload call reads from it (the read timeout and
   the JSON encoder of the request body) and the request and response of one upload. */
package com.google.android.datatransport.cct;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public class CctTransportBackend {
    /** Writes a request body as JSON. */
    public interface DataEncoder {
        void encode(Object value, Writer writer) throws IOException;
    }

    public final int readTimeout;
    public final DataEncoder dataEncoder;

    public CctTransportBackend(int readTimeout, DataEncoder dataEncoder) {
        this.readTimeout = readTimeout;
        this.dataEncoder = dataEncoder;
    }

    /** One upload: where it goes, the batch to send, and the API key when there is one. */
    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** The answer: the HTTP status, the URL to retry at after a redirect, and how long to wait before the next upload. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
