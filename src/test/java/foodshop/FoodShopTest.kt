/*
 * Checks how the cashier home leads into the food shop, and the food shop's own screens. The
 * home's food tile sends an account with no food shop to activation and an account with a shop to
 * its food home. The onboarding pages count up to the last one. An order placed outside the shop's
 * delivery hours is flagged in the new-orders list. The seed gains a cashier without shops and
 * gives the test shop delivery hours for tomorrow only, so any order placed today falls outside
 * them.
 */
package foodshop

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.order.ui.FirstTabFragment
import com.google.gson.JsonParser
import datacomponent.DanaFoodComponents
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.danafoodapp.cashieractivation.CashierActivationActivity
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity
import id.dana.food.danafoodapp.onboarding.presentation.OnboardingActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import stubserver.MerchantServer
import java.io.File
import java.util.Calendar
import java.util.Locale

/** The food merchant's shop: reaching it from the cashier home, its onboarding, its delivery hours. */
@RunWith(RobolectricTestRunner::class)
class FoodShopTest {
    companion object {
        private const val SHOP = "216630000000000000011"

        /** The seed plus a cashier with no food shop yet, and the shop's delivery hours: tomorrow only. */
        private fun seed(): String {
            val seed = JsonParser.parseString(MerchantServer::class.java.getResource("/seed.json")!!.readText()).asJsonObject
            seed.getAsJsonArray("accounts").add(JsonParser.parseString("""{"tableId": 103, "id": "user-103",
                "email": "baru@example.com", "password": "baru789", "merchantId": "216620000000000000001",
                "merchantName": "Warung Sederhana", "merchantLevel": 1, "permissions": "CASHIER", "shops": []}"""))
            // This is tomorrow's weekday name in upper case; for example, run on a Monday it gives
            // TUESDAY. Deriving it from the current clock makes sure today is never a delivery
            // day.
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US)!!.uppercase(Locale.US)
            // The hours are added under the shop's prilaNor key; single() requires the seed to
            // hold exactly one shop with this id.
            seed.getAsJsonArray("shops").map { it.asJsonObject }.single { it["shopId"].asString == SHOP }.add("prilaNor",
                JsonParser.parseString("""[{"day": "$tomorrow", "fullday": false, "hours": [{"open": "00:00", "close": "23:59"}]}]"""))
            return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path
        }

        @BeforeClass @JvmStatic fun up() { AppServer.start(seed()) }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    /** Signs the account in, taps the cashier home's food tile (DANA Grosir, on by its flag) and gives the intent it sends. */
    private fun tapFoodTile(email: String, password: String): Intent {
        // commit() writes synchronously, so both flag values are stored before the home page is
        // built next.
        AppServer.app().getSharedPreferences("split_flags", Context.MODE_PRIVATE).edit()
            .putString("feature_dana_grosir", "on").putString("feature_dana_grosir@config", "true").commit()
        AppServer.signIn(email, password)
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(AppServer.app(), HomePageActivity::class.java)).setup().get()
        val tile = home.findViewById<View>(R.id.hevBusinessResupply)
        // The tile may appear and receive its click listener only after loading, so both are
        // waited for before the tap.
        AppServer.await { tile.visibility == View.VISIBLE && tile.hasOnClickListeners() }
        tile.performClick()
        // The tap starts a new activity, so its intent is taken from Robolectric's record on the
        // home.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun cashierWithoutAFoodShopIsSentToActivation() {
        val next = tapFoodTile("baru@example.com", "baru789")
        assertEquals(CashierActivationActivity::class.java.name, next.component!!.className)
        // Building the activity from the routed intent checks that it starts up without failing.
        Robolectric.buildActivity(CashierActivationActivity::class.java, next).setup()
    }

    @Test
    fun cashierWithAFoodShopIsSentToItsFoodHome() {
        val next = tapFoodTile("kasir@example.com", "rahasia123")
        assertEquals(HomePageDanaFoodActivity::class.java.name, next.component!!.className)
        val food = Robolectric.buildActivity(HomePageDanaFoodActivity::class.java, next).setup()
        // The food home must take the shop id carried by the tile's intent.
        assertEquals(SHOP, food.get().getShopId())
        // Pausing removes the screen's order-push receiver before the next test runs.
        food.pause()   // leaves the screen: its order-push receiver goes (the app's broadcaster outlives a test)
    }

    @Test
    fun onboardingPagesRunToTheLastAndCloseFinishesIt() {
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(AppServer.app(), OnboardingActivity::class.java)).setup().get()
        val pages = screen.findViewById<ViewPager2>(R.id.vpCardOnboarding)
        val number = screen.findViewById<TextView>(R.id.tvNumberPage)
        assertEquals("1/4", number.text.toString())
        // The pager is moved to pages 1 to 3, waiting each time for the counter to read page+1 of
        // 4, so the loop ends on 4/4.
        for (page in 1..3) {
            pages.currentItem = page
            AppServer.await { number.text.toString() == "${page + 1}/4" }
        }
        // The left button closes the onboarding, and finishing is checked right after the click.
        screen.findViewById<View>(R.id.tvLeftButton).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun newOrderOutsideTheShopsDeliveryHoursIsFlagged() {
        AppServer.signIn()
        val home = Robolectric.buildActivity(HomePageDanaFoodActivity::class.java, Intent(AppServer.app(), HomePageDanaFoodActivity::class.java)
            .putExtra("shopIdKey", SHOP)).setup().get()
        val shopInfo = DanaFoodComponents.getDanaFoodComponent(home).getShopInfoRepository()
        // The test waits until the repository's getPeldeTix stream emits a non-empty list, so the
        // hours are known before the order arrives.
        AppServer.await { shopInfo.getPeldeTix().blockingFirst().isNotEmpty() }
        AppServer.await { home.supportFragmentManager.fragments.any { it is FirstTabFragment && it.hasLoaded } }
        AppServer.server.placeOrder(JsonParser.parseString("""{"orderId": "O-LATE", "shopId": "$SHOP", "buyerId": "B-1",
            "buyerName": "Budi", "tableNumber": "4", "items": [{"productId": "P-1", "quantity": 1, "notes": ""}]}""").asJsonObject)
        // This is the same silent new-order push as in the order tests, and it makes the tab
        // reload.
        AppServer.app().sendBroadcast(Intent("pushy.me").setPackage(AppServer.app().packageName)
            .putExtra("silent", "true").putExtra("redirectKey", "NEW_ORDER"))
        val tab = home.supportFragmentManager.fragments.filterIsInstance<FirstTabFragment>().single()
        val rows = tab.requireView().findViewById<RecyclerView>(R.id.rvOrder)
        AppServer.await { (0 until tab.orderAdapter.itemCount).any { tab.orderAdapter.getItem(it)?.orderId == "O-LATE" } }
        // The order's row is found, scrolled into view and waited for until it is laid out, so its
        // warning icon can be read from a real view holder.
        val row = (0 until tab.orderAdapter.itemCount).first { tab.orderAdapter.getItem(it)?.orderId == "O-LATE" }
        rows.scrollToPosition(row)
        AppServer.await { rows.findViewHolderForAdapterPosition(row) != null }
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.ivOrderWarning).visibility)
    }
}
