package background;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.cashier.repository.CashierRepository;
import app.di.ApiConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import heartbeat.SendHeartBeat;
import id.dana.food.cashier.shop.datasource.network.model.ShopResult;
import id.dana.food.cashierapp.heartbit.HeartBitWorker;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import shop.ShopRepository;
import stubserver.MerchantServer;
import tms.TmsVersionSource;
import tms.api.TmsApi;
import worker.HeartBitWorkerFactory;
import worker2.DelegatingWorkerFactory;

/**
 * The hourly heartbeat as WorkManager runs it: the app's DelegatingWorkerFactory makes the
 * HeartBitWorker (through HeartBitWorkerFactory), whose work sends SendHeartBeat's request through
 * TmsVersionSource and TmsApi to the stand-in back end on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartBitWorkerTest {

    private MerchantServer server;
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void stop() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        if (server != null) server.stop();
    }

    @Test
    public void workerSendsTheHeartbeatOfTheDefaultShop() throws Exception {
        server = MerchantServer.start(0);
        // The heartbeat carries the device serial, which the app only reads below Android N (a
        // terminal on Android 6.0 here).
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        Context context = ApplicationProvider.getApplicationContext();

        TmsApi tms = ApiConfig.createRetrofit(server.baseUrl(), new Gson(), new OkHttpClient()).create(TmsApi.class);
        ShopRepository shops = stub(ShopRepository.class, Single.just(new ShopResult("", "", "SHOP-7", "", null)));
        SendHeartBeat sendHeartBeat = new SendHeartBeat(shops, stub(CashierRepository.class, null), new TmsVersionSource(tms));
        DelegatingWorkerFactory factory = new DelegatingWorkerFactory(
                Collections.singletonMap(HeartBitWorker.class, () -> new HeartBitWorkerFactory(sendHeartBeat)));

        Data input = new Data.Builder()
                .putString("heart-bit-worker-latitude", "-6.2")
                .putString("heart-bit-worker-longitude", "106.8")
                .build();
        Executor background = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, background, new WorkManagerTaskExecutor(background),
                factory, null, null);
        ListenableWorker worker = factory.createWorkerWithDefaultFallback(context, HeartBitWorker.class.getName(), params);

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(10, TimeUnit.SECONDS));
        JsonObject beat = server.heartbeat(Build.SERIAL);
        assertEquals("SHOP-7", beat.get("shopId").getAsString());
        assertEquals("-6.2:106.8", beat.get("locationCode").getAsString());
        assertEquals("1.0.0", beat.get("version").getAsString());
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> answer);
    }
}
