package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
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
import app.payment.model.TransactionDetailParam;
import app.session2.AccountEntityData;
import account.AccountStorage;
import account.shop.AccountShopStore;
import app.security.SecurityGuardFacade;
import app.token.TokenStore;
import auth2.TokenAuthenticator;
import cache.item.ItemStore;
import cashier.amountstorage.DefaultAmountStorage;
import cashier.usecase.GetTransactionDetailUseCase;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import id.dana.food.baseutil.notification.enum_.NotificationServiceType;
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult;
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView;
import java.io.File;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.util.Map;
import javax.inject.Provider;
import merchantapi.MerchantShopApi;
import mivara.MerchantTransactionRepository;
import mivara.TransactionApi;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pay.qris.QrisPaymentApi;
import pay.qris.QrisPaymentRepository;
import retrofit2.Retrofit;
import server.LoginTest;
import stubserver.MerchantServer;

/**
 * Taking a payment by dynamic QRIS against the stand-in back end: the app's QrisPaymentRepository
 * asks for a code for the amount, QrisView draws it with zxing, and once the server lets the
 * customer pay, the app's transaction detail use case reads the order as paid.
 */
@RunWith(RobolectricTestRunner.class)
public class QrisPaymentTest {

    private MerchantServer server;
    private final String[] tokens = {"", ""};
    private AuthRepositoryImpl auth;
    private Retrofit retrofit;
    private AccountStorage accountStorage;
    private AccountEntityData accountData;

    private void signIn() throws Exception {
        server = MerchantServer.start(0, LoginTest.seedWith("qrisPaidAfterSeconds", 3));
        System.setProperty("kasir.baseUrl", server.baseUrl());
        Context context = ApplicationProvider.getApplicationContext();
        // as the Application starts it
        new NotificationRegistrar.NotificationRegistrarBuilder().setContext(context)
                .setServiceType(NotificationServiceType.PUSHY).start();
        Provider<AuthSession> session = () -> auth;
        OkHttpClient client = new OkHttpClientProvider(new ApiConfig(), HttpLoggingInterceptor::new,
                () -> new NetworkConnectivityInterceptor(context), () -> null,
                () -> new AuthorizationInterceptor(session), () -> new TokenAuthenticator(session),
                ClientInfoInterceptor::new).get();
        retrofit = ApiConfig.createRetrofit(new ApiConfig().getBaseUrl(), new Gson(), client);
        accountStorage = accountStorage();
        TokenStore tokenStore = tokenStore();
        DefaultAmountStorage amounts = stub(DefaultAmountStorage.class);
        auth = new AuthRepositoryImpl(retrofit.create(AuthApi.class), retrofit.create(MerchantShopApi.class),
                tokenStore, accountStorage, amounts, NotificationRegistrar.INSTANCE, stub(ItemStore.class), new UserLoginHolder());
        accountData = new AccountEntityData(tokenStore, accountStorage, amounts, NotificationRegistrar.INSTANCE);
        auth.login("kasir@example.com", "rahasia123").blockingAwait();
    }

    @After
    public void stop() {
        if (server == null) return;
        server.stop();
        System.clearProperty("kasir.baseUrl");
    }

    @Test
    public void anAmountBecomesAQrThatTheCustomerPays() throws Exception {
        signIn();
        Context context = ApplicationProvider.getApplicationContext();
        QrisPaymentRepository payments = new QrisPaymentRepository(context, accountData,
                retrofit.create(QrisPaymentApi.class), accountStorage, NotificationRegistrar.INSTANCE);

        GenerateQrisResult qris = payments.generateQris(15000, null, "Kopi susu").blockingGet();
        GetTransactionDetailUseCase details = new GetTransactionDetailUseCase(new MerchantTransactionRepository(
                context, accountData, stub(app.session2.AccountStorage.class), retrofit.create(TransactionApi.class)));
        TransactionDetailParam order = new TransactionDetailParam(qris.getMerchantTransId());
        assertEquals("PROCESSING", details.execute(order).blockingGet().getDetails().get(0).getOrderStatus());

        QrisView view = new QrisView(context);
        Bitmap[] drawn = {null};
        view.setQrisListener(new QrisView.QrisListener() {
            @Override public void onQrisLoaded(Bitmap bitmap) { drawn[0] = bitmap; }
            @Override public void onQrisClicked() { }
        });
        view.showQrData(qris.getQrisCode(), "Warung Sederhana Pusat", "ID1020000000001");
        String scanned = scan(drawn[0]);
        assertEquals(qris.getQrisCode(), scanned);
        assertTrue(scanned.contains("540515000"));

        // the customer pays (the server counts the code paid 3 s after it was made)
        String status = "";
        for (int i = 0; i < 20 && !status.equals("SUCCESS"); i++) {
            Thread.sleep(250);
            status = details.execute(order).blockingGet().getDetails().get(0).getOrderStatus();
        }
        assertEquals("SUCCESS", status);
    }

    private static String scan(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(Map.of(DecodeHintType.PURE_BARCODE, true));
        return reader.decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private TokenStore tokenStore() {
        return new TokenStore() {
            @Override public String getSessionKey() { return tokens[1]; }
            @Override public void clear() { tokens[0] = ""; tokens[1] = ""; }
            @Override public String getToken() { return tokens[0]; }
            @Override public void store(String token, String refreshToken) { tokens[0] = token; tokens[1] = refreshToken; }
        };
    }

    private AccountStorage accountStorage() {
        Context context = ApplicationProvider.getApplicationContext();
        return new AccountShopStore(context, new SecurityGuardFacade(context));
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(QrisPaymentTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null);
    }
}
