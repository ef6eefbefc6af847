/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package network;

/** The config SDK's network client: its interceptor and request/response handlers. */
public class RpcClient {
    public RpcInterceptor interceptor;
    public RequestHandler requestHandler;
    public ResponseHandler responseHandler;
}
