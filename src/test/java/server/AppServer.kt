/*
 * Keeps one MerchantServer per test class in a field and points the app at it through the
 * kasir.baseUrl system property, which start sets and stop clears. Tests reach the running server,
 * the app's DI graph and the main looper only through these functions. await is how every test
 * waits for work the app does off the test thread.
 */
package server

import androidx.test.core.app.ApplicationProvider
import id.dana.food.DanaFoodApplication
import org.robolectric.shadows.ShadowLooper
import stubserver.MerchantServer
import java.util.concurrent.TimeUnit

/**
 * The stand-in back end for tests that run the app as it starts. [start] it in a @BeforeClass:
 * Robolectric creates the Application only after that, for each test, and its onCreate builds the
 * DI graph with ApiConfig reading the setting kasir.baseUrl. [signIn] signs the seed's cashier in
 * through the graph's own repository, as the login screen does.
 */
object AppServer {
    /**
     * Null before start and after stop; the server getter throws while it is null.
     */
    private var running: MerchantServer? = null

    /** The running server (after [start]). */
    @JvmStatic
    val server: MerchantServer get() = running!!

    @JvmStatic
    @JvmOverloads
    fun start(seedFile: String? = null): MerchantServer = MerchantServer.start(0, seedFile).also {
        running = it
        System.setProperty("kasir.baseUrl", it.baseUrl())
    }

    @JvmStatic
    fun stop() {
        running?.stop()
        running = null
        // The field and the property are both reset, so the next start sets them afresh.
        System.clearProperty("kasir.baseUrl")
    }

    @JvmStatic
    fun app(): DanaFoodApplication = ApplicationProvider.getApplicationContext()

    @JvmStatic
    @JvmOverloads
    fun signIn(email: String = "kasir@example.com", password: String = "rahasia123") {
        app().getComponent().getCashierRepository().login(email, password).blockingAwait()
    }

    /** The server forgets its sign-in sessions (as when they run out): access and refresh tokens no longer hold. */
    @JvmStatic
    fun endSessions() {
        // Reaches the server's private store by reflection and empties its sessionsByToken map, so
        // it depends on those two field names inside MerchantServer.
        val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
        (store.javaClass.getDeclaredField("sessionsByToken").apply { isAccessible = true }.get(store) as MutableMap<*, *>).clear()
    }

    /** Runs the main looper until [done] holds (work on the app's background threads included), at most 10 s. */
    @JvmStatic
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The deadline is checked before each round, so a condition that never holds fails
            // with an IllegalStateException after about 10 s.
            check(System.currentTimeMillis() < end) { "not reached in 10 s" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // The short sleep gives the app's background threads time to post their results to the
            // main looper.
            Thread.sleep(20)
        }
    }
}
