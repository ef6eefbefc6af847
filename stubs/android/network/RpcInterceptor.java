/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package network;

import java.util.Map;

/** Adds the registered headers to each config request. */
public class RpcInterceptor {
    public void intercept(String operationType, Map<String, String> headers) {
        HeaderRegistry registry = HeaderRegistry.instance;
        if (registry == null) return;
        OperationTypeHandler handler = registry.handlers.get("OperationType");
        if (handler != null) handler.apply(operationType, headers);
    }
}
