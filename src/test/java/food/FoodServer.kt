package food

import account2.AccountEntityData
import server.SignIn

/** The stand-in back end on a free port, signed in as the seed's cashier, with the app's Retrofit. */
class FoodServer : AutoCloseable {
    private val signIn = SignIn().asCashier()
    val context = signIn.context
    /** The app's Retrofit on the food base URL (ApiConfig.foodBaseUrl). */
    val retrofit = signIn.retrofit.newBuilder().baseUrl(app.di.ApiConfig().foodBaseUrl).build()
    /** Runs each step at once on the calling thread. */
    val schedulers = signIn.schedulers
    val shopId = "216630000000000000011"
    val noAccount = object : AccountEntityData {
        override fun clearAll() {}
        override fun clear() {}
        override fun hasAccount() = false
    }

    override fun close() = signIn.close()

    fun <T> none(type: Class<T>): T = SignIn.none(type)
}
