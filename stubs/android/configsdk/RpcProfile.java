/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package configsdk;

import java.util.HashMap;
import java.util.Map;

/** The config service's HTTP profile: extras from the app's profile and the headers every request sends. */
public class RpcProfile {
    public Map<String, String> extras;
    public final Map<String, String> headers = new HashMap<>();

    public void addHeader(String name, String value) {
        if (value != null) headers.put(name, value);
    }
}
