/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package network;

import java.util.HashMap;
import java.util.Map;

/** Builds a config request's headers: the service profile's, then the interceptor's. */
public class RequestHandler {
    public Map<String, String> headers(RpcClient client, Map<String, String> profileHeaders, String operationType) {
        Map<String, String> headers = new HashMap<>(profileHeaders);
        if (client.interceptor != null) client.interceptor.intercept(operationType, headers);
        return headers;
    }
}
