/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package network;

import configsdk.RpcProfile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The config services by name, each with the client and profile its requests use. */
public final class ServiceRegistry {
    public static final class Service {
        public final RpcClient client;
        public final RpcProfile profile;

        Service(RpcClient client, RpcProfile profile) {
            this.client = client;
            this.profile = profile;
        }
    }

    private static final Map<String, Service> SERVICES = new ConcurrentHashMap<>();

    private ServiceRegistry() { }

    public static void register(RpcClient client, RpcProfile profile, String name) {
        SERVICES.put(name, new Service(client, profile));
    }

    public static Service get(String name) { return SERVICES.get(name); }
}
