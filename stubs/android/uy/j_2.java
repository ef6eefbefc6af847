/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served, compiled name of its HttpSseAuthTokenFetcher): asks the auth endpoint for a streaming token,
   the params as query parameters; a 4xx answer is a client error, another non-2xx one an IOException. */
package uy;

import com.google.gson.Gson;

import io.split.android.client.service.sseclient.SseAuthenticationResponse;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import okhttp3.HttpUrl;

public class j_2 implements a_2<SseAuthenticationResponse> {
    private final qy.b_2 httpClient;
    private final URI endpoint;
    private final Gson gson = new Gson();

    public j_2(qy.b_2 httpClient, URI endpoint) {
        this.httpClient = httpClient;
        this.endpoint = endpoint;
    }

    @Override
    public SseAuthenticationResponse a(Map<String, Object> params, Map<String, String> headers) throws IOException {
        HttpUrl url = HttpUrl.get(endpoint);
        if (url == null) {
            throw new IOException("Not an http(s) endpoint: " + endpoint);
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        qy.b_2.Result result = httpClient.get(builder.build().uri(), headers);
        if (result.code >= 400 && result.code < 500) {
            return new SseAuthenticationResponse(true);
        }
        if (result.code < 200 || result.code >= 300) {
            throw new IOException("SSE authentication failed with HTTP " + result.code);
        }
        SseAuthenticationResponse response = gson.fromJson(result.body, SseAuthenticationResponse.class);
        if (response == null) {
            throw new IOException("Empty SSE authentication response");
        }
        return response;
    }
}
