/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served, compiled name of its HttpClient): GET requests with the SDK's headers over OkHttp. */
package qy;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class b_2 {
    /** A finished request: its HTTP status and body text. */
    public static final class Result {
        public final int code;
        public final String body;

        Result(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private final OkHttpClient client;
    private final String apiKey;

    public b_2(OkHttpClient client, String apiKey) {
        this.client = client;
        this.apiKey = apiKey;
    }

    public Result get(URI uri, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(uri.toString()).get();
        if (apiKey != null) {
            request.header("Authorization", "Bearer " + apiKey);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            return new Result(response.code(), body != null ? body.string() : "");
        }
    }
}
