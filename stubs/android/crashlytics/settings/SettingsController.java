/* Stand-in for Firebase Crashlytics (not served): holds the current settings (from the cache, else fetched from the
   server) and a task that completes with their JSON once there are some. The cache belongs to the install whose
   instance id is stored under "existing_instance_identifier". */
package crashlytics.settings;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.settings.SettingsCacheBehavior;
import crashlytics.core.DataCollectionArbiter;
import crashlytics.settings.cache.CachedSettingsIo;
import crashlytics.settings.model.SettingsRequest;
import crashlytics.settings.network.SettingsSpiCall;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import time.SystemCurrentTimeProvider;

public class SettingsController {
    public final Context context;
    public final SettingsRequest request;
    public final SystemCurrentTimeProvider timeProvider;
    public final SettingsJsonParser parser;
    public final CachedSettingsIo cachedSettingsIo;
    public final SettingsSpiCall spiCall;
    public final DataCollectionArbiter dataCollectionArbiter;
    public final AtomicReference<Settings> settings = new AtomicReference<>();
    public final AtomicReference<TaskCompletionSource<Object>> settingsTask =
            new AtomicReference<>(new TaskCompletionSource<>());

    public SettingsController(Context context, SettingsRequest request, SystemCurrentTimeProvider timeProvider,
                              SettingsJsonParser parser, CachedSettingsIo cachedSettingsIo, SettingsSpiCall spiCall,
                              DataCollectionArbiter dataCollectionArbiter) {
        this.context = context;
        this.request = request;
        this.timeProvider = timeProvider;
        this.parser = parser;
        this.cachedSettingsIo = cachedSettingsIo;
        this.spiCall = spiCall;
        this.dataCollectionArbiter = dataCollectionArbiter;
    }

    /** The cached settings; with USE_CACHE only while they have not expired. Null when there are none. */
    public Settings getCachedSettings(SettingsCacheBehavior behavior) {
        // In this stub SKIP_CACHE_LOOKUP still reads and returns the cache. Crashlytics returns no
        // cached settings for SKIP_CACHE_LOOKUP.
        JSONObject json = cachedSettingsIo.readCachedSettings();
        if (json == null) {
            return null;
        }
        Settings cached = parser.parse(json);
        if (behavior == SettingsCacheBehavior.USE_CACHE && cached.isExpired(timeProvider.getCurrentTimeMillis())) {
            return null;
        }
        return cached;
    }

    /** Fetches settings from the server; new ones are cached for this install and published. False when none came. */
    public boolean fetchAndPublish() {
        JSONObject json = spiCall.invoke(request);
        if (json == null) {
            return false;
        }
        Settings fetched = parser.parse(json);
        cachedSettingsIo.writeCachedSettings(fetched.expiresAtMillis, json);
        context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                .putString("existing_instance_identifier", request.instanceId).apply();
        settings.set(fetched);
        TaskCompletionSource<Object> source = settingsTask.get();
        if (!source.trySetResult(fetched.data)) {
            // an earlier value was published: readers that ask from now on get the new one
            TaskCompletionSource<Object> fresh = new TaskCompletionSource<>();
            fresh.trySetResult(fetched.data);
            settingsTask.set(fresh);
        }
        return true;
    }
}
