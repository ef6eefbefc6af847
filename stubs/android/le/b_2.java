/* Stand-in for Firebase Remote Config (not served; renamed le.b_2 in the app): what activating a fetched config touches: the
   A/B testing side (a, absent when that SDK is not there) and the cache of fetched configs (c). */
package le;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    public final lc.b_2 a;
    public final ConfigCache c;

    public b_2(lc.b_2 abTesting, ConfigCache fetchedConfigsCache) {
        this.a = abTesting;
        this.c = fetchedConfigsCache;
    }

    /** Each experiment of the array as a map of its string fields. */
    public static List<Map<String, String>> b(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
