/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package profile;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the SDK's stored profiles: the asset "<name>.json", a JSON array of profile objects. */
public final class DensityUtils {
    private DensityUtils() { }

    /** The first stored profile the selector accepts; null when there is none or no such asset. */
    public static JSONObject loadProfile(Context context, ProfileSelector selector, String name) {
        JSONArray profiles;
        try (InputStream in = context.getAssets().open(name + ".json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            profiles = new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        }
        for (int i = 0; i < profiles.length(); i++) {
            JSONObject p = profiles.optJSONObject(i);
            if (p != null && selector.accept(p)) return p;
        }
        return null;
    }

    /** The profile's "extras" object as strings; empty when it has none. */
    public static Map<String, String> readExtras(JSONObject profile) {
        Map<String, String> extras = new HashMap<>();
        JSONObject o = profile.optJSONObject("extras");
        if (o != null) {
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                extras.put(k, o.optString(k));
            }
        }
        return extras;
    }
}
