/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package network;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a config response body; a body that is not a JSON object gives null. */
public class ResponseHandler {
    public JSONObject read(String body) {
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }
}
