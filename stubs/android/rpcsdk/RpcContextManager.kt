/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package rpcsdk

/** The app's other name for the shared RPC client. */
typealias RpcContextManager = f4.RpcClientImpl
