package transactionhistory

import androidx.test.core.app.ApplicationProvider
import account2.AccountEntityData
import app.account4.AuthSession
import app.account5.AccountRepository
import app.config.AuthorizationInterceptor
import app.config.ClientInfoInterceptor
import app.di.ApiConfig
import app.di.OkHttpClientProvider
import app.network.NetworkConnectivityInterceptor
import account.AccountStorage
import auth2.TokenAuthenticator
import cashier.usecase.GetTransactionHistoryUseCase
import com.google.gson.Gson
import contract.ConfigProvider
import id.dana.food.baseutil.account.model.UserDataResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import mivara.MerchantTransactionRepository
import mivara.TransactionApi
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.MerchantServer
import transaction.history.TransactionHistoryFilter

/**
 * The history tab's presenter, use case and repository against the stand-in server, after two
 * payments were taken and one QR is still waiting.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {

    private lateinit var server: MerchantServer
    private lateinit var presenter: TransactionHistoryPresenter
    private var token = ""

    @Before
    fun signInAndPay() {
        server = MerchantServer.start(0, null)
        System.setProperty("kasir.baseUrl", server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        token = call("merchant-portal-app/api/v2/auth/login", """{"email":"kasir@example.com","password":"rahasia123"}""")
        val session = object : AuthSession {
            override fun getSessionId() = ""
            override fun refreshToken() = ""
            override fun saveCredentials(token: String, refreshToken: String) {}
            override fun getToken() = token
        }
        val client = OkHttpClientProvider(ApiConfig(), { HttpLoggingInterceptor() }, { NetworkConnectivityInterceptor(context) },
            { null }, { AuthorizationInterceptor { session } }, { TokenAuthenticator { session } },
            { ClientInfoInterceptor() }).get()
        val retrofit = ApiConfig.createRetrofit(ApiConfig().baseUrl, Gson(), client)
        val storage = proxy(AccountStorage::class.java) { _, _ -> null }

        pay(1500000, "Nasi goreng")
        pay(2000000, "Es teh")
        post("transaction/generate-qris", """{"shopId":"EXT-SHOP-1","orderAmount":500000,"orderTitle":"QR"}""")

        val accounts = proxy(AccountRepository::class.java) { name, _ -> if (name == "observeUserData") Observable.just(UserDataResult()) else null }
        val repository = MerchantTransactionRepository(context, proxy(AccountEntityData::class.java) { _, _ -> false }, storage,
            retrofit.create(TransactionApi::class.java))
        val schedulers = object : ConfigProvider {
            override fun getSessionStore() = Schedulers.trampoline()
            override fun getRemoteConfig() = Schedulers.trampoline()
        }
        presenter = TransactionHistoryPresenter(GetTransactionHistoryUseCase(accounts, repository), schedulers)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("kasir.baseUrl")
    }

    @Test
    fun theListShowsWhatWasPaidAndTheFilterNarrowsIt() {
        val states = mutableListOf<TransactionHistoryViewState>()
        presenter.liveData.observeForever { states.add(it) }

        presenter.renderSummary(TransactionHistoryFilter())
        val all = (states.last() as TransactionHistoryViewState.Success).transactionHistoryDataModels
        // a date header, then the day's transactions
        assertEquals("", all[0].orderTitle)
        assertEquals(mapOf("QR" to "5000", "Es teh" to "20000", "Nasi goreng" to "15000"),
            all.drop(1).associate { it.orderTitle to it.transactionHistoryDataAmountModel.value })

        presenter.renderSummary(TransactionHistoryFilter().apply { transactionStatus = "SUCCESS" })
        val paid = (states.last() as TransactionHistoryViewState.Success).transactionHistoryDataModels
        assertEquals(setOf("Es teh", "Nasi goreng"), paid.drop(1).map { it.orderTitle }.toSet())

        presenter.renderSummary(TransactionHistoryFilter().apply { storeIds = listOf("EXT-SHOP-2") })
        assertEquals(emptyList<Any>(), (states.last() as TransactionHistoryViewState.Success).transactionHistoryDataModels)
    }

    private fun pay(amount: Long, title: String) = post("snap/cpm/create-payment",
        """{"qrContent":"281011234567890123","externalStoreId":"EXT-SHOP-1","amount":{"value":"$amount","currency":"IDR"},"title":"$title"}""")

    private fun post(path: String, json: String) = call("merchant-portal-trn-dana/api/$path", json)

    /** A plain call to the server (the payments the history then shows); gives the Authorization it answers. */
    private fun call(path: String, json: String): String {
        val request = Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", token).post(RequestBody.create(MediaType.parse("application/json"), json)).build()
        return OkHttpClient().newCall(request).execute().use {
            assertEquals(200, it.code())
            it.header("Authorization") ?: token
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, a -> answer(m.name, a) } as T
}
