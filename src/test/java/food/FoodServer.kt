package food

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import account2.AccountEntityData
import contract.ConfigProvider
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import stubserver.MerchantServer

/** The stand-in back end on a free port, signed in as the seed's cashier, with the app's Retrofit. */
class FoodServer : AutoCloseable {
    val context: Context = ApplicationProvider.getApplicationContext()
    val server: MerchantServer = MerchantServer.start(0, null)
    val retrofit: Retrofit
    val shopId = "216630000000000000011"
    val noAccount = object : AccountEntityData {
        override fun clearAll() {}
        override fun clear() {}
        override fun hasAccount() = false
    }
    /** Runs each step at once on the calling thread. */
    val schedulers = object : ConfigProvider {
        override fun getSessionStore() = Schedulers.trampoline()
        override fun getRemoteConfig() = Schedulers.trampoline()
    }

    init {
        System.setProperty("kasir.baseUrl", server.baseUrl())
        retrofit = FoodSignIn.signIn(context)
    }

    override fun close() {
        server.stop()
        System.clearProperty("kasir.baseUrl")
    }

    /** An interface whose calls do nothing and answer null (for parts the step under test doesn't reach). */
    @Suppress("UNCHECKED_CAST")
    fun <T> none(type: Class<T>): T = java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } as T
}
