/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package rpcsdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import network.RpcInterceptor;

/** The RPC settings: the registered app profiles and the interceptors every call passes. */
public class RpcConfig {
    private static final RpcConfig INSTANCE = new RpcConfig();

    public final List<RpcAppProfile> profileStore = new CopyOnWriteArrayList<>();
    public final List<RpcInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public static RpcConfig getInstance() { return INSTANCE; }
}
