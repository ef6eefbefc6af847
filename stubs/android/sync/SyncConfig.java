/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package sync;

/** Connection settings of the sync client. */
public class SyncConfig {
    public String productId;
    public String productVersion;
    public String appId;
    public String appKey;
    public String authCode;
    public String workspaceId;
    public String syncServerAddress;
    public String syncServerPort;
}
