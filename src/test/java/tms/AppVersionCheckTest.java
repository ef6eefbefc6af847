package tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import app.di.ApiConfig;
import com.google.gson.Gson;
import id.dana.food.cashier.tms.datasource.network.model.AppResult;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import stubserver.MerchantServer;
import tms.api.TmsApi;

/**
 * The app-version check against the terminal management service: a registered terminal (Android
 * 6.0, where the app reads the serial) gets this app's version entry from the stand-in back end;
 * an unregistered one gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckTest {
    private final int sdk = Build.VERSION.SDK_INT;
    private final String serial = Build.SERIAL;
    private MerchantServer server;

    @After
    public void stop() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
        if (server != null) server.stop();
    }

    @Test
    public void registeredTerminalGetsItsAppVersion() throws Exception {
        server = MerchantServer.start(0);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        TmsVersionSource tms = new TmsVersionSource(
                ApiConfig.createRetrofit(server.baseUrl(), new Gson(), new OkHttpClient()).create(TmsApi.class));

        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN-0001");
        AppResult app = tms.getAppVersion().blockingFirst();
        assertEquals("1.0.0", app.getVersion());
        assertEquals("kasir.apk", app.getFileName());

        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN-UNKNOWN");
        List<AppResult> none = tms.getAppVersion().toList().blockingGet();
        assertTrue(none.isEmpty());
    }
}
