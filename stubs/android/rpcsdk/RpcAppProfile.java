/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package rpcsdk;

/** One app's RPC identity: app id, workspace, auth code, gateway and signing type. */
public class RpcAppProfile {
    public final String appId;
    public final String workspaceId;
    public final String authCode;
    public final String gateway;
    public final int signType;

    public RpcAppProfile(String appId, String workspaceId, String authCode, String gateway, int signType) {
        this.appId = appId;
        this.workspaceId = workspaceId;
        this.authCode = authCode;
        this.gateway = gateway;
        this.signType = signType;
    }
}
