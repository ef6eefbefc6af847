/* Stand-in for Firebase Crashlytics (not served): reads settings JSON; they expire at "expires_at" when the cache wrote one,
   else "cache_duration" seconds (an hour when absent) from now. */
package crashlytics.settings;

import org.json.JSONObject;
import time.SystemCurrentTimeProvider;

public class SettingsJsonParser {
    private final SystemCurrentTimeProvider timeProvider;

    public SettingsJsonParser(SystemCurrentTimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    public Settings parse(JSONObject json) {
        long expiresAt = json.has("expires_at")
                ? json.optLong("expires_at")
                : timeProvider.getCurrentTimeMillis() + json.optLong("cache_duration", 3600) * 1000L;
        return new Settings(json, expiresAt);
    }
}
