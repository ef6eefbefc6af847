package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.test.core.app.ApplicationProvider;
import app.notification.NotificationRegistrar;
import app.payment.model.TransactionDetailParam;
import app.session2.AccountEntityData;
import cashier.usecase.GetTransactionDetailUseCase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import id.dana.food.baseutil.notification.enum_.NotificationServiceType;
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult;
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView;
import java.util.Map;
import mivara.MerchantTransactionRepository;
import mivara.TransactionApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pay.qris.QrisPaymentApi;
import pay.qris.QrisPaymentRepository;
import retrofit2.Retrofit;
import server.LoginTest;
import server.SignIn;

/**
 * Taking a payment by dynamic QRIS against the stand-in back end: the app's QrisPaymentRepository
 * asks for a code for the amount, QrisView draws it with zxing, and once the server lets the
 * customer pay, the app's transaction detail use case reads the order as paid.
 */
@RunWith(RobolectricTestRunner.class)
public class QrisPaymentTest {

    private SignIn signIn;

    @After
    public void stop() {
        if (signIn != null) signIn.close();
    }

    @Test
    public void anAmountBecomesAQrThatTheCustomerPays() throws Exception {
        signIn = new SignIn(LoginTest.seedWith("qrisPaidAfterSeconds", 3)).asCashier();
        Context context = ApplicationProvider.getApplicationContext();
        // as the Application starts it
        new NotificationRegistrar.NotificationRegistrarBuilder().setContext(context)
                .setServiceType(NotificationServiceType.PUSHY).start();
        Retrofit retrofit = signIn.getRetrofit();
        AccountEntityData accountData = signIn.getAccountData();
        QrisPaymentRepository payments = new QrisPaymentRepository(context, accountData,
                retrofit.create(QrisPaymentApi.class), signIn.getAccounts(), NotificationRegistrar.INSTANCE);

        GenerateQrisResult qris = payments.generateQris(15000, null, "Kopi susu").blockingGet();
        GetTransactionDetailUseCase details = new GetTransactionDetailUseCase(new MerchantTransactionRepository(
                context, accountData, SignIn.none(account.AccountStorage.class), retrofit.create(TransactionApi.class)));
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
}
