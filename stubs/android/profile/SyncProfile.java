/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package profile;

import java.util.Map;

/** One sync profile: what the sync client connects with. */
public class SyncProfile {
    public String authCode;
    public String environment;
    public String productId;
    public String productVersion;
    public String appId;
    public String appKey;
    public String workspaceId;
    public String syncServerAddress;
    public String syncServerPort;
    public Map<String, String> extras;
}
