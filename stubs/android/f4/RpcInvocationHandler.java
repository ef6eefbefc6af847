/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package f4;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Hands each call on a service proxy to the RPC client; Object's own methods answer locally. */
public class RpcInvocationHandler implements InvocationHandler {
    private final RpcClient client;
    private final Class<?> service;

    public RpcInvocationHandler(RpcClient client, Class<?> service) {
        this.client = client;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                default: return service.getName() + "@proxy";
            }
        }
        return client.invoke(service, method.getName(), args);
    }
}
