/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package configsdk;

import android.content.Context;

/** What the config SDK is started with. */
public class ConfigContext {
    public final Context context;
    public final String authCode;
    public EventLogger eventLogger;
    public boolean enabled;
    public IdentityProvider identityProvider;
    public final RpcProfile rpcProfile = new RpcProfile();

    public ConfigContext(Context context, String authCode) {
        this.context = context;
        this.authCode = authCode;
    }
}
