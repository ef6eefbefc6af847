/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package f4;

/** The RPC client the service proxies call through. */
public interface RpcClient {
    Object invoke(Class<?> service, String operation, Object[] args);
}
