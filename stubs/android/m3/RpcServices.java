/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package m3;

/** Where the RPC layer gets its service proxies from. */
public final class RpcServices {
    private RpcServices() { }

    /** Makes a proxy that carries each call of a service interface to the RPC client. */
    public interface ProxyCreator {
        <T> T createProxy(Class<T> service);
    }
}
