/* Stand-in for Firebase Crashlytics (not served): settings sent by the Crashlytics server, kept as their JSON, with the time they expire. */
package crashlytics.settings;

import org.json.JSONObject;

public class Settings {
    public final JSONObject data;
    public final long expiresAtMillis;

    public Settings(JSONObject data, long expiresAtMillis) {
        this.data = data;
        this.expiresAtMillis = expiresAtMillis;
    }

    public boolean isExpired(long nowMillis) {
        return expiresAtMillis < nowMillis;
    }
}
