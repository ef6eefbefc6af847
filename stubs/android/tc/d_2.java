/* Stand-in for Firebase Crashlytics (not served; renamed tc.d_2 in the app): turns the analytics events it is told of into
   breadcrumbs "$A$:" + the event as JSON, for its handler a. */
package tc;

import android.os.Bundle;
import crashlytics.init.BreadcrumbHandler;
import org.json.JSONException;
import org.json.JSONObject;

public class d_2 implements uc.b_2 {
    public volatile BreadcrumbHandler a;

    @Override
    public void a(BreadcrumbHandler handler) {
        this.a = handler;
    }

    public void onEvent(String name, Bundle params) {
        BreadcrumbHandler handler = a;
        if (handler == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            JSONObject parameters = new JSONObject();
            if (params != null) {
                for (String key : params.keySet()) {
                    parameters.put(key, params.get(key));
                }
            }
            json.put("name", name);
            json.put("parameters", parameters);
            handler.handleBreadcrumb("$A$:" + json);
        } catch (JSONException ignored) {
            // an event that cannot be written is left out of the log
        }
    }
}
