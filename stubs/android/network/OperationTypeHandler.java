/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package network;

import java.util.Map;

/** Puts the request's operation type into its headers. */
public class OperationTypeHandler {
    public void apply(String operationType, Map<String, String> headers) {
        if (operationType != null) headers.put("Operation-Type", operationType);
    }
}
