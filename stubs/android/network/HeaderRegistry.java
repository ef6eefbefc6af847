/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The header handlers, by header name. */
public class HeaderRegistry {
    public static volatile HeaderRegistry instance;

    public final Map<String, OperationTypeHandler> handlers = new ConcurrentHashMap<>();
}
