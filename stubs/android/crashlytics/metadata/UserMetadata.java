/* Stand-in for Firebase Crashlytics (not served): the user id and custom keys attached to crash reports. */
package crashlytics.metadata;

import crashlytics.persistence.FileStore;
import java.util.Map;
import java.util.TreeMap;

public class UserMetadata {
    public final FileStore store;
    private volatile String userId;
    private final Map<String, String> customKeys = new TreeMap<>();

    public UserMetadata(FileStore store) {
        this.store = store;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setCustomKey(String key, String value) {
        // Here keys and values are not limited. Crashlytics keeps at most 64 custom keys and trims
        // each value to 1024 characters.
        customKeys.put(key, value);
    }

    public synchronized Map<String, String> getCustomKeys() {
        return new TreeMap<>(customKeys);
    }
}
