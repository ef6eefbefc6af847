/*
 * Tests sign-in through the app's real auth classes against MerchantServer; each test starts its
 * own server through SignIn, and stop closes it. One test logs in and then makes a bearer call
 * with the stored token. The other takes the network away and sees the call fail before it leaves
 * the app. seedWith is the shared way for other classes to start the server with one seed setting
 * changed.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import androidx.test.core.app.ApplicationProvider;
import app.home.factory.AuthRepositoryImpl;
import app.network.error.NoNetworkException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.MerchantServer;

/**
 * Sign-in through the app's AuthRepositoryImpl, AuthApi and network stack (ApiConfig's Retrofit,
 * the authorization, client-info, connectivity and error interceptors, the token authenticator)
 * against the stand-in back end on a free loopback port, joined by {@link SignIn}.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private SignIn signIn;
    private AuthRepositoryImpl repository;

    /** Starts the server (seed: null for the built-in one) and joins the app's classes to it. */
    private void connect(String seedFile) {
        signIn = new SignIn(seedFile);
        repository = signIn.getRepository();
    }

    @After
    public void stop() {
        // Closes only a connection a test actually made; a test that failed before connect leaves
        // signIn null.
        if (signIn != null) signIn.close();
    }

    @Test
    public void signsInAndCallsWithTheIssuedToken() throws Exception {
        connect(null);
        repository.login("kasir@example.com", "rahasia123").blockingAwait();

        // The login stores the account and marks the login holder as logged in, and both are
        // checked.
        assertEquals("kasir@example.com", signIn.getAccounts().getAccount().getEmail());
        assertTrue(signIn.getLoginHolder().getLoginSubject().getValue().isLoggedIn());
        assertTrue(repository.getToken().startsWith("Bearer "));
        // a bearer call: the shop's internal id, asked of the server with the stored token
        assertEquals("216630000000000000011", repository.getCashierOrder("EXT-SHOP-1").blockingGet());
    }

    @Test
    public void withoutNetworkTheCallStopsAtTheConnectivityInterceptor() throws Exception {
        connect(null);
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // blockingGet returns the error instead of throwing it, so its type and message can be
        // checked.
        Throwable error = repository.login("kasir@example.com", "rahasia123").blockingGet();

        assertTrue(error instanceof NoNetworkException);
        // The message is the app's no_network string resource.
        assertEquals(context.getString(id.dana.kasir.R.string.no_network), error.getMessage());
    }

    /** The server's seed file with one setting changed; other tests start the server with it too. */
    public static String seedWith(String key, int value) throws IOException {
        JsonObject seed;
        // Reads seed.json from the classpath root through MerchantServer's class, so every other
        // seed setting is kept.
        try (Reader reader = new InputStreamReader(MerchantServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // addProperty replaces the key if the seed already has it and adds it otherwise;
        // SessionTest calls seedWith("accessTokenSeconds", 2) and then finds its token expired
        // after 2.5 s.
        seed.addProperty(key, value);
        File file = File.createTempFile("seed", ".json");
        // The temp file is deleted only when the JVM exits, so it is still there when the server
        // reads it.
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }
}
