/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package network;

/** The config SDK's network client, once made. */
public final class NetworkSdk {
    public static volatile RpcClient client;

    private NetworkSdk() { }
}
