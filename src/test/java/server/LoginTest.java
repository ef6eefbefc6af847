package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import androidx.test.core.app.ApplicationProvider;
import app.account4.AuthSession;
import app.auth3.AuthApi;
import app.config.AuthorizationInterceptor;
import app.config.ClientInfoInterceptor;
import app.di.ApiConfig;
import app.di.OkHttpClientProvider;
import app.home.factory.AuthRepositoryImpl;
import app.login.UserLoginHolder;
import app.network.NetworkConnectivityInterceptor;
import app.network.error.ErrorBodyException;
import app.network.error.NoNetworkException;
import app.notification.NotificationRegistrar;
import account.AccountStorage;
import account.shop.AccountShopStore;
import app.security.SecurityGuardFacade;
import app.token.TokenStore;
import auth2.TokenAuthenticator;
import cache.item.ItemStore;
import cashier.amountstorage.DefaultAmountStorage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import id.dana.food.baseutil.account.model.UserDataResult;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.inject.Provider;
import merchantapi.MerchantShopApi;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import stubserver.MerchantServer;

/**
 * Sign-in through the app's AuthRepositoryImpl, AuthApi and network stack (ApiConfig's Retrofit,
 * the authorization, client-info, connectivity and error interceptors, the token authenticator)
 * against the stand-in back end on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MerchantServer server;
    private final String[] tokens = {"", ""};
    private final UserDataResult[] account = {null};
    private final UserLoginHolder loginHolder = new UserLoginHolder();
    private AuthRepositoryImpl repository;

    /** Starts the server (seed: null for the built-in one) and joins the app's classes to it. */
    private void connect(String seedFile) throws Exception {
        server = MerchantServer.start(0, seedFile);
        System.setProperty("kasir.baseUrl", server.baseUrl());
        Context context = ApplicationProvider.getApplicationContext();
        Provider<AuthSession> session = () -> repository;
        OkHttpClient client = new OkHttpClientProvider(new ApiConfig(), HttpLoggingInterceptor::new,
                () -> new NetworkConnectivityInterceptor(context), () -> null,
                () -> new AuthorizationInterceptor(session), () -> new TokenAuthenticator(session),
                ClientInfoInterceptor::new).get();
        Retrofit retrofit = ApiConfig.createRetrofit(new ApiConfig().getBaseUrl(), new Gson(), client);
        repository = new AuthRepositoryImpl(retrofit.create(AuthApi.class), retrofit.create(MerchantShopApi.class),
                tokenStore(), accountStorage(), stub(DefaultAmountStorage.class), NotificationRegistrar.INSTANCE,
                stub(ItemStore.class), loginHolder);
    }

    @After
    public void stop() {
        if (server == null) return;
        server.stop();
        System.clearProperty("kasir.baseUrl");
    }

    @Test
    public void signsInAndCallsWithTheIssuedToken() throws Exception {
        connect(null);
        repository.login("kasir@example.com", "rahasia123").blockingAwait();

        assertEquals("kasir@example.com", account[0].getEmail());
        assertTrue(loginHolder.getLoginSubject().getValue().isLoggedIn());
        assertTrue(repository.getToken().startsWith("Bearer "));
        // a bearer call: the shop's internal id, asked of the server with the stored token
        assertEquals("216630000000000000011", repository.getCashierOrder("EXT-SHOP-1").blockingGet());
    }

    @Test
    public void wrongPasswordComesBackAsTheAppsErrorBodyException() throws Exception {
        connect(null);
        Throwable error = repository.login("kasir@example.com", "salah").blockingGet();

        assertTrue(error instanceof ErrorBodyException);
        assertEquals("Email or password is incorrect", error.getMessage());
        assertNull(account[0]);
        assertEquals("", repository.getToken());
    }

    @Test
    public void expiredTokenIsRefreshedByTheAuthenticatorAndTheCallRetried() throws Exception {
        connect(seedWith("accessTokenSeconds", 2));
        repository.login("kasir@example.com", "rahasia123").blockingAwait();
        String first = repository.getToken();
        Thread.sleep(2500);

        assertEquals("216630000000000000011", repository.getCashierOrder("EXT-SHOP-1").blockingGet());
        assertNotEquals(first, repository.getToken());
    }

    @Test
    public void withoutNetworkTheCallStopsAtTheConnectivityInterceptor() throws Exception {
        connect(null);
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Throwable error = repository.login("kasir@example.com", "rahasia123").blockingGet();

        assertTrue(error instanceof NoNetworkException);
        assertEquals(context.getString(id.dana.kasir.R.string.no_network), error.getMessage());
    }

    /** The server's seed file with one setting changed; other tests start the server with it too. */
    public static String seedWith(String key, int value) throws IOException {
        JsonObject seed;
        try (Reader reader = new InputStreamReader(MerchantServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        seed.addProperty(key, value);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private TokenStore tokenStore() {
        return new TokenStore() {
            @Override public String getSessionKey() { return tokens[1]; }
            @Override public void clear() { tokens[0] = ""; tokens[1] = ""; }
            @Override public String getToken() { return tokens[0]; }
            @Override public void store(String token, String refreshToken) { tokens[0] = token; tokens[1] = refreshToken; }
        };
    }

    /** The app's account store; account[0] shows what it holds after each call. */
    private AccountStorage accountStorage() {
        Context context = ApplicationProvider.getApplicationContext();
        AccountShopStore store = new AccountShopStore(context, new SecurityGuardFacade(context));
        return (AccountStorage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AccountStorage.class},
                (proxy, method, args) -> {
                    Object result = method.invoke(store, args);
                    account[0] = store.getAccount();
                    return result;
                });
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(LoginTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null);
    }
}
