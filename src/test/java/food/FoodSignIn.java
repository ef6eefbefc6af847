package food;

import android.content.Context;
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

/** Signs in as the seed's cashier through the app's AuthRepositoryImpl; gives the app's Retrofit holding that session. */
final class FoodSignIn {
    private FoodSignIn() {}

    static Retrofit signIn(Context context) {
        String[] tokens = {"", ""};
        AuthRepositoryImpl[] repository = {null};
        Provider<AuthSession> session = () -> repository[0];
        OkHttpClient client = new OkHttpClientProvider(new ApiConfig(), HttpLoggingInterceptor::new,
                () -> new NetworkConnectivityInterceptor(context), () -> null,
                () -> new AuthorizationInterceptor(session), () -> new TokenAuthenticator(session),
                ClientInfoInterceptor::new).get();
        Retrofit retrofit = ApiConfig.createRetrofit(new ApiConfig().getBaseUrl(), new Gson(), client);
        TokenStore tokenStore = new TokenStore() {
            @Override public String getSessionKey() { return tokens[1]; }
            @Override public void clear() { tokens[0] = ""; tokens[1] = ""; }
            @Override public String getToken() { return tokens[0]; }
            @Override public void store(String token, String refreshToken) { tokens[0] = token; tokens[1] = refreshToken; }
        };
        repository[0] = new AuthRepositoryImpl(retrofit.create(AuthApi.class), retrofit.create(MerchantShopApi.class),
                tokenStore, none(AccountStorage.class), none(DefaultAmountStorage.class), NotificationRegistrar.INSTANCE,
                none(ItemStore.class), new UserLoginHolder());
        repository[0].login("kasir@example.com", "rahasia123").blockingAwait();
        return retrofit;
    }

    @SuppressWarnings("unchecked")
    private static <T> T none(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null);
    }
}
