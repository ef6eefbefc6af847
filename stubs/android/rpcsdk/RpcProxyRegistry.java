/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package rpcsdk;

import m3.RpcServices;

/** Holds the factory that service proxies are made with. */
public final class RpcProxyRegistry {
    public static volatile RpcServices.ProxyCreator proxyFactory;

    private RpcProxyRegistry() { }
}
