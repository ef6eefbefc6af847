/* Stand-in for Firebase Crashlytics (not served): fetches the settings JSON from the settings URL for one request. */
package crashlytics.settings.network;

import crashlytics.settings.model.SettingsRequest;
import java.util.LinkedHashMap;
import java.util.Map;
import network.HttpRequestFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsSpiCall {
    private final String url;
    private final HttpRequestFactory requestFactory;

    public SettingsSpiCall(String url, HttpRequestFactory requestFactory) {
        this.url = url;
        this.requestFactory = requestFactory;
    }

    /** The settings for request, or null when the server gave none or the call failed. */
    public JSONObject invoke(SettingsRequest request) {
        // This stub sends the device model, the OS versions and the installation id as query
        // parameters and leaves out the Google app id. Crashlytics sends these as request headers.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("build_version", request.buildVersion);
        params.put("display_version", request.displayVersion);
        params.put("source", Integer.toString(request.source));
        params.put("instance", request.instanceId);
        params.put("device_model", request.deviceModel);
        params.put("os_build_version", request.osBuildVersion);
        params.put("os_display_version", request.osDisplayVersion);
        params.put("installation_id", request.installIdProvider.getInstallId());
        try {
            String body = requestFactory.get(url, params);
            return body == null ? null : new JSONObject(body);
        } catch (java.io.IOException | JSONException e) {
            return null;
        }
    }
}
