/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served): the streaming auth server's answer, read from its JSON (pushEnabled, token, connDelay);
   a 4xx answer is a client error. */
package io.split.android.client.service.sseclient;

import com.google.gson.annotations.SerializedName;

public class SseAuthenticationResponse {
    @SerializedName("pushEnabled")
    private boolean pushEnabled;
    @SerializedName("token")
    private String token;
    @SerializedName("connDelay")
    private Long connDelay;
    private transient boolean clientError;

    public SseAuthenticationResponse() {
    }

    public SseAuthenticationResponse(boolean clientError) {
        this.clientError = clientError;
    }

    public boolean isClientError() {
        return clientError;
    }

    public boolean isStreamingEnabled() {
        return pushEnabled;
    }

    public String getToken() {
        return token;
    }

    /** Seconds to wait before connecting, or null when the server gave none. */
    public Long getSseConnectionDelay() {
        return connDelay;
    }
}
