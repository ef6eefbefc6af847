package app.sse;

import io.split.android.client.service.sseclient.SseAuthenticationResponse;

import java.util.Objects;

/**
 * Bundles the HTTP fetcher and user key that SseClient's AuthenticationTask uses to request a
 * token. A null fetcher or key throws NullPointerException at construction; jwtParser is not
 * checked.
 */
public final class SseAuthRequest {
    public final uy.a_2<SseAuthenticationResponse> authFetcher;
    public final String userKey;
    public final zy.d_2 jwtParser;

    public SseAuthRequest(uy.j_2 httpAuthFetcher, String str, zy.d_2 jwtParser) {
        Objects.requireNonNull(httpAuthFetcher);
        this.authFetcher = httpAuthFetcher;
        Objects.requireNonNull(str);
        this.userKey = str;
        this.jwtParser = jwtParser;
    }
}
