/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package f4;

import android.content.Context;
import o4.RpcException;
import rpcsdk.RpcConfig;

/**
 * The shared RPC client (the app also names it rpcsdk.RpcContextManager): keeps its context and the RPC
 * settings. There is no RPC gateway on this machine, so a call fails with an RpcException.
 */
public class RpcClientImpl implements RpcClient {
    public static volatile RpcClientImpl instance;

    private final Context context;

    public RpcClientImpl(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }

    public RpcConfig getRpcConfig() { return RpcConfig.getInstance(); }

    @Override
    public Object invoke(Class<?> service, String operation, Object[] args) {
        throw new RpcException(2, "No RPC gateway for " + service.getName() + "." + operation);
    }
}
