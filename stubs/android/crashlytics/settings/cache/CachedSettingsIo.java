/* Stand-in for Firebase Crashlytics (not served): the settings JSON cached in a file of the crash reporter's folder. */
package crashlytics.settings.cache;

import crashlytics.persistence.FileStore;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class CachedSettingsIo {
    private final File file;

    public CachedSettingsIo(FileStore fileStore) {
        this.file = fileStore.getCommonFile("com.crashlytics.settings.json");
    }

    /** The cached JSON, or null when there is none or it does not parse. */
    public JSONObject readCachedSettings() {
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new JSONObject(new String(bytes, 0, off, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Stores json with its expiry time under "expires_at". */
    public void writeCachedSettings(long expiresAtMillis, JSONObject json) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            json.put("expires_at", expiresAtMillis);
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException ignored) {
            // without a cache the settings are fetched again on the next start
        }
    }
}
