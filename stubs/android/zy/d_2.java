/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served, compiled name of its JwtTokenParser): reads the streaming token, a JWT whose payload names the
   channels to subscribe (x-ably-capability, a JSON object in a string) and the expiry time (exp). */
package zy;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class d_2 {
    /** A read token: its channels, its expiry (seconds since the epoch) and the raw token. */
    public static final class Token {
        public final List<String> channels;
        public final long expirationTime;
        public final String rawToken;

        Token(List<String> channels, long expirationTime, String rawToken) {
            this.channels = Collections.unmodifiableList(channels);
            this.expirationTime = expirationTime;
            this.rawToken = rawToken;
        }
    }

    /** Reads the token; a null, malformed or channel-less token throws a_2. */
    public static Token a(String rawToken) throws a_2 {
        if (rawToken == null) {
            throw new a_2("Jwt token is null");
        }
        String[] parts = rawToken.split("\\.");
        if (parts.length < 2) {
            throw new a_2("Jwt token is not header.payload.signature");
        }
        String payload;
        try {
            payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new a_2("Jwt payload is not base64: " + e.getMessage());
        }
        try {
            JSONObject json = new JSONObject(payload);
            String capability = json.optString("x-ably-capability", null);
            if (capability == null) {
                throw new a_2("Jwt token has no channels");
            }
            JSONObject channelsJson = new JSONObject(capability);
            List<String> channels = new ArrayList<>();
            for (Iterator<String> keys = channelsJson.keys(); keys.hasNext(); ) {
                channels.add(keys.next());
            }
            if (channels.isEmpty()) {
                throw new a_2("Jwt token has no channels");
            }
            return new Token(channels, json.optLong("exp", 0L), rawToken);
        } catch (JSONException e) {
            throw new a_2("Jwt payload is not JSON: " + e.getMessage());
        }
    }
}
