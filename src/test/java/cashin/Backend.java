package cashin;

import android.content.Context;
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
import app.notification.NotificationRegistrar;
import account.AccountStorage;
import app.token.TokenStore;
import auth2.TokenAuthenticator;
import cache.item.ItemStore;
import cashier.amountstorage.DefaultAmountStorage;
import com.google.gson.Gson;
import java.lang.reflect.Proxy;
import javax.inject.Provider;
import merchantapi.MerchantShopApi;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import stubserver.MerchantServer;

/**
 * The stand-in server on a free loopback port and the app's network stack (ApiConfig's Retrofit
 * with its interceptors), signed in as the seed's cashier through the app's AuthRepositoryImpl.
 */
public final class Backend implements AutoCloseable {
    public final MerchantServer server;
    public final Retrofit retrofit;
    public final AuthRepositoryImpl auth;
    private final String[] tokens = {"", ""};
    private final Object[] account = {null};

    public Backend() throws Exception {
        server = MerchantServer.start(0, null);
        System.setProperty("kasir.baseUrl", server.baseUrl());
        Context context = ApplicationProvider.getApplicationContext();
        AuthRepositoryImpl[] self = {null};
        Provider<AuthSession> session = () -> self[0];
        OkHttpClient client = new OkHttpClientProvider(new ApiConfig(), HttpLoggingInterceptor::new,
                () -> new NetworkConnectivityInterceptor(context), () -> null,
                () -> new AuthorizationInterceptor(session), () -> new TokenAuthenticator(session),
                ClientInfoInterceptor::new).get();
        retrofit = ApiConfig.createRetrofit(new ApiConfig().getBaseUrl(), new Gson(), client);
        auth = new AuthRepositoryImpl(retrofit.create(AuthApi.class), retrofit.create(MerchantShopApi.class),
                new TokenStore() {
                    @Override public String getSessionKey() { return tokens[1]; }
                    @Override public void clear() { tokens[0] = ""; tokens[1] = ""; }
                    @Override public String getToken() { return tokens[0]; }
                    @Override public void store(String t, String r) { tokens[0] = t; tokens[1] = r; }
                }, accountStorage(), stub(DefaultAmountStorage.class), NotificationRegistrar.INSTANCE,
                stub(ItemStore.class), new UserLoginHolder());
        self[0] = auth;
        auth.login("kasir@example.com", "rahasia123").blockingAwait();
    }

    private AccountStorage accountStorage() {
        return (AccountStorage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AccountStorage.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setAccount")) account[0] = args[0];
                    if (method.getName().equals("getAccount")) return account[0];
                    return null;
                });
    }

    @SuppressWarnings("unchecked")
    public static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(Backend.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null);
    }

    @Override
    public void close() {
        server.stop();
        System.clearProperty("kasir.baseUrl");
    }
}
