/* Stand-in for Firebase Remote Config's config container (not served; renamed me.f_2 in the app): a fetched config; d holds its A/B experiments. */
package me;

import org.json.JSONArray;
import org.json.JSONObject;

public class f_2 {
    public final JSONObject configs;
    public final JSONArray d;

    public f_2(JSONObject configs, JSONArray abtExperiments) {
        this.configs = configs;
        this.d = abtExperiments;
    }
}
