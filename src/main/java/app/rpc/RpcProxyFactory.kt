/*
 * Creates dynamic proxies for RPC service interfaces. Each proxy call goes to an
 * RpcInvocationHandler bound to the shared RpcClientImpl instance and the service class.
 */
package app.rpc

import f4.RpcClient
import f4.RpcClientImpl
import f4.RpcInvocationHandler
import m3.RpcServices
import o4.RpcException
import java.lang.reflect.Proxy

class RpcProxyFactory(rpcClientImpl: RpcClientImpl) : RpcServices.ProxyCreator {
    val rpcClient: RpcClient = rpcClientImpl

    @Suppress("UNCHECKED_CAST")
    override fun <T> createProxy(service: Class<T>):  T {
        synchronized(this.rpcClient) {
            val classLoader = service.classLoader
            val interfaces = arrayOf<Class<*>>(service)
            // If no instance exists yet, this throws RpcException with code 9 and no proxy is
            // made. Proxy also rejects a service that is not an interface.
            val instance = synchronized(RpcClientImpl::class.java) {
                RpcClientImpl.instance
                    ?: throw RpcException(9, "IQuakeRpc has not been initialized by createInstance(Context).")
            }
            return Proxy.newProxyInstance(
                classLoader,
                interfaces,
                RpcInvocationHandler(instance, service)
            ) as T
        }
    }
}
