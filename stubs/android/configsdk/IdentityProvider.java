/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package configsdk;

import android.content.Context;

/** Gives the config SDK the device and user it fetches config for. */
public abstract class IdentityProvider {
    public abstract String getDeviceId(Context context);

    public abstract String getUserId(Context context);
}
