/*
 * Runs the food merchant's order handling under Robolectric against the server AppServer starts
 * from a seed with one extra completed order, O-DONE. Orders are added through place, the home is
 * opened through openHome, and orders move by tapping the buttons on their sheet. shown reads a
 * tab's list through its adapter, and openOrder taps a row and returns the resumed
 * OrderDetailFragment for that order. The server lives for the whole class, so each test uses its
 * own order ids to stay out of the others' way.
 */
package food

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.alipay.mobile.nebulacore.ui.H5Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderListFragment
import app.order.ui.FirstTabFragment
import app.order.ui.OrderDetailFragment
import app.order.ui.OrderHistoryFragment
import app.order.ui.SecondTabFragment
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.richview.ButtonOrderStatusView
import id.dana.food.danafoodapp.richview.ErrorView
import id.dana.kasir.R
import order.rejection.OrderRejectionFragment
import orderupdate.OrderUpdateState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import server.AppServer
import stubserver.MerchantServer
import java.io.File

/** The food merchant's home: the order tabs, an order's sheet and its moves, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OrderFlowTest {
    /**
     * The server stays up across all the tests, and the orders they place remain in it until the
     * class ends.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start(seed()) }
        @AfterClass @JvmStatic fun down() = AppServer.stop()

        /** The seed plus an order of one Nasi Goreng the shop has completed. */
        private fun seed(): String {
            val seed = JsonParser.parseString(MerchantServer::class.java.getResource("/seed.json")!!.readText()).asJsonObject
            // O-DONE is a COMPLETED order of one P-1 for the shop. It lets a test open a history
            // sheet without moving an order there first.
            seed.getAsJsonArray("orders").add(JsonParser.parseString("""{"orderId": "O-DONE", "shopId": "216630000000000000011",
                "buyerId": "B-1", "buyerName": "Budi", "status": "COMPLETED", "tableNumber": "4",
                "items": [{"productId": "P-1", "quantity": 1, "notes": ""}]}"""))
            // The extended seed is written to a temp file deleted when the JVM exits, and
            // AppServer.start receives its path.
            return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path
        }
    }

    /**
     * screen and home are reassigned on every openHome, so the helpers below always look at the
     * latest home.
     */
    private lateinit var screen: ActivityController<HomePageDanaFoodActivity>
    private lateinit var home: HomePageDanaFoodActivity

    /** A customer's order of two Nasi Goreng at table 4, waiting for the merchant. */
    private fun place(orderId: String) = AppServer.server.placeOrder(JsonParser.parseString("""{"orderId": "$orderId",
        "shopId": "216630000000000000011", "buyerId": "B-1", "buyerName": "Budi", "tableNumber": "4",
        "items": [{"productId": "P-1", "quantity": 2, "notes": ""}]}""").asJsonObject)

    /**
     * The account is signed in before the home is built, because the home loads that account's
     * orders when it opens.
     */
    private fun openHome(shopId: String = "216630000000000000011", signIn: () -> Unit = { AppServer.signIn() }) {
        signIn()
        screen = Robolectric.buildActivity(HomePageDanaFoodActivity::class.java, Intent(AppServer.app(), HomePageDanaFoodActivity::class.java)
            .putExtra("shopIdKey", shopId)).setup()
        home = screen.get()
    }

    /**
     * single() fails unless exactly one fragment of that type is attached.
     */
    private inline fun <reified T : Fragment> tab(): T = home.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The ids of the orders the tab's list shows. */
    private inline fun <reified T : OrderListFragment> shown(): List<String?> = home.supportFragmentManager.fragments.filterIsInstance<T>().let { tabs ->
        val tab = tabs.singleOrNull()
        // A list that is hidden counts as showing nothing, even when its adapter still holds
        // items. A missing tab or view also gives an empty list.
        if (tab?.view?.findViewById<View>(R.id.rvOrder)?.visibility != View.VISIBLE) emptyList()
        else (0 until tab.orderAdapter.itemCount).map { tab.orderAdapter.getItem(it)?.orderId }
    }

    /** Taps the tab's row of the order and gives the order sheet it opens. */
    private inline fun <reified T : OrderListFragment> openOrder(orderId: String): OrderDetailFragment {
        // The order must first be listed in the tab. Its position is then read fresh, so the row
        // index matches the adapter's current order.
        AppServer.await { orderId in shown<T>() }
        val rv = tab<T>().requireView().findViewById<RecyclerView>(R.id.rvOrder)
        val row = shown<T>().indexOf(orderId)
        rv.scrollToPosition(row)
        AppServer.await { rv.findViewHolderForAdapterPosition(row) != null }
        rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The wait checks both the order id and isResumed, because a sheet opened earlier for
        // another order may still be attached.
        AppServer.await { home.supportFragmentManager.fragments.any { it is OrderDetailFragment && it.orderModel.orderId == orderId && it.isResumed } }
        // last() takes the newest sheet when more than one OrderDetailFragment is attached.
        return home.supportFragmentManager.fragments.filterIsInstance<OrderDetailFragment>().last()
    }

    private fun OrderDetailFragment.tap(button: Int, label: String) {
        val view = requireView().findViewById<View>(button)
        // The button's label changes with the order's status. Waiting for the expected label keeps
        // a tap from landing on the previous step's action.
        AppServer.await { view.visibility == View.VISIBLE && view.findViewById<TextView>(R.id.tvText).text == label }
        // The click goes to the inner containerButtonProgress view, not to the button's outer
        // view.
        view.findViewById<View>(R.id.containerButtonProgress).performClick()
    }

    @Test
    fun placedOrderShowsInTheNewOrdersTab() {
        place("O-NEW")
        openHome()
        AppServer.await { "O-NEW" in shown<FirstTabFragment>() }
        val tabs = home.findViewById<TabLayout>(R.id.tlOrder)
        // The tab titles are read in order from the TabLayout.
        assertEquals(listOf("Pesanan Baru", "Diproses", "Riwayat"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun anEmptyTabShowsItsEmptyViewWithoutTheSpinner() {
        // This is the second shop of another account, which has no orders, so the first tab
        // finishes loading empty.
        openHome("216630000000000000012") { AppServer.signIn("owner@example.com", "pemilik456") } // the owner's second shop has no orders
        // hasLoaded makes the test wait for the load to end, rather than check the views while the
        // spinner might still be up.
        AppServer.await { home.supportFragmentManager.fragments.any { it is FirstTabFragment && it.hasLoaded } }
        val view = tab<FirstTabFragment>().requireView()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(view.findViewById<View>(R.id.pbOrder).visibility,
            view.findViewById<View>(R.id.clErrorView).visibility))
        // the view's image attribute, a drawable reference, gives its icon
        val withIcon = ErrorView(home, Robolectric.buildAttributeSet().addAttribute(R.attr.rsvResImage, "@drawable/ic_no_order").build())
        assertNotNull(withIcon.findViewById<ImageView>(R.id.ivErrorView).drawable)
    }

    @Test
    fun silentNewOrderPushReloadsTheNewOrdersTabAlsoAfterTheHomeWasPaused() {
        openHome()
        // The home goes through onPause and onResume before the push arrives, so the push is
        // delivered to a home that has been paused once.
        screen.pause().resume()
        AppServer.await { home.supportFragmentManager.fragments.any { it is FirstTabFragment && it.hasLoaded } }
        place("O-PUSH")
        // The broadcast is limited to the app's package. It carries silent "true" and redirectKey
        // NEW_ORDER, and no interface is involved in delivering it.
        AppServer.app().sendBroadcast(Intent("pushy.me").setPackage(AppServer.app().packageName)
            .putExtra("silent", "true").putExtra("redirectKey", "NEW_ORDER"))
        AppServer.await { "O-PUSH" in shown<FirstTabFragment>() }
    }

    @Test
    fun acceptedOrderMovesThroughPreparingAndReadyToTheHistory() {
        place("O-ACC")
        openHome()
        val accepting = openOrder<FirstTabFragment>("O-ACC")
        accepting.tap(R.id.btnPrimary, "TERIMA PESANAN")
        // Accepting moves the order from the new tab to the processing tab, and both conditions
        // must hold at once.
        AppServer.await { "O-ACC" in shown<SecondTabFragment>() && "O-ACC" !in shown<FirstTabFragment>() }
        val settled = System.currentTimeMillis() + 1000
        AppServer.await { System.currentTimeMillis() > settled }   // every reload the accept made has answered
        // A reload that arrived late and appended the order again would show up here as a count of
        // 2.
        assertEquals(1, shown<SecondTabFragment>().count { it == "O-ACC" })
        accepting.dismiss()
        // The accept sheet is dismissed and fully detached first, so openOrder below finds the
        // fresh sheet for the processing tab.
        AppServer.await { !accepting.isAdded }

        val sheet = openOrder<SecondTabFragment>("O-ACC")
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.btnAlert).visibility) // cancel is for waiting orders only
        sheet.tap(R.id.btnSecondary, "PESANAN SIAP")
        // The same secondary button first marks the order ready and then picked up, and its label
        // changes between the two taps.
        sheet.tap(R.id.btnSecondary, "PESANAN DIAMBIL")
        AppServer.await { "O-ACC" !in shown<SecondTabFragment>() }
        openHome() // the history loads when the home opens: the server kept the order completed
        AppServer.await { "O-ACC" in shown<OrderHistoryFragment>() }
    }

    @Test
    fun acceptedOrderIsReportedToTheSheetOnce() {
        place("O-ONCE")
        openHome()
        val sheet = openOrder<FirstTabFragment>("O-ONCE")
        val button = sheet.requireView().findViewById<ButtonOrderStatusView>(R.id.btnPrimary)
        // The button's current listener is kept so the wrapper can pass every call on to it.
        val own = button.orderListener!!
        var reported = 0
        // Kotlin delegation forwards every member to the kept listener. Only onOrderUpdated is
        // overridden, and it counts each report before passing it on.
        button.orderListener = object : ButtonOrderStatusView.OrderListener by own {
            override fun onOrderUpdated(orderModel: OrderModel, message: String) { reported++; own.onOrderUpdated(orderModel, message) }
        }
        sheet.tap(R.id.btnPrimary, "TERIMA PESANAN")
        AppServer.await { reported > 0 }
        // Runs whatever is still queued on the main looper, so a second report posted after the
        // first would be counted before the assert.
        ShadowLooper.idleMainLooper()
        assertEquals(1, reported)
    }

    @Test
    fun waitingOrdersSheetShowsItsTimeItemsAndTotals() {
        place("O-SHEET")
        openHome()
        val sheet = openOrder<FirstTabFragment>("O-SHEET").requireView()
        AppServer.await { sheet.findViewById<TextView>(R.id.tvOrderTime).text.isNotEmpty() }
        // Two portions of one item make a single item row. At Rp25.000 each, as the seed prices
        // Nasi Goreng, both the total price and the order total are Rp50.000.
        assertEquals(listOf(1, "Rp50.000", "Rp50.000"), listOf(sheet.findViewById<RecyclerView>(R.id.rvOrderItems).adapter!!.itemCount,
            sheet.findViewById<TextView>(R.id.tvTotalPrice).text.toString(), sheet.findViewById<TextView>(R.id.tvTotalOrder).text.toString()))
    }

    @Test
    fun completedOrdersHelpIconOpensTheHelpPage() {
        openHome()
        val sheet = openOrder<OrderHistoryFragment>("O-DONE")
        // The help icon is tapped only after the sheet has a helpUrl and shows the icon.
        AppServer.await { sheet.helpUrl != null && sheet.requireView().findViewById<View>(R.id.ibHelp).visibility == View.VISIBLE }
        sheet.requireView().findViewById<View>(R.id.ibHelp).performClick()
        val page = shadowOf(home).nextStartedActivity
        // The help page opens in H5Activity, with the help address passed as the "url" extra.
        assertEquals(listOf(H5Activity::class.java.name, "https://help.merchant.example/kasir"), listOf(page.component!!.className, page.getStringExtra("url")))
    }

    /**
     * Cancelling is offered only on a waiting order's sheet (as "Tolak pesanan ini?") and asks for a reason: the tap opens
     * the reason sheet (OrderRejectionFragment), which builds its presenter from the graph and loads the reasons. On this
     * host that sheet stops at its auto-cancel countdown, which parses times with SimpleDateFormat's "ZZZZZ" (only
     * Android's reads "+07:00" / "Z"), so the test picks the reason and confirms through the sheet's own members.
     */
    @Test
    fun cancelledOrderIsClosedWithTheChosenReasonAndGoesToTheHistory() {
        place("O-CAN")
        openHome()
        val sheet = openOrder<FirstTabFragment>("O-CAN")
        // The cancel action is the alert button on a waiting order's sheet.
        sheet.tap(R.id.btnAlert, "TOLAK PESANAN INI?")
        // the reason sheet opens (on this host its countdown then throws, see above)
        runCatching { AppServer.await { home.supportFragmentManager.fragments.any { it is OrderRejectionFragment } } }
        val reasons = tab<OrderRejectionFragment>()
        // The reason sheet keeps a reference to the exact order sheet that opened it.
        assertSame(sheet, reasons.orderBottomSheetDialog)
        AppServer.await { reasons.presenter.getCancelReasons().value is OrderUpdateState.Success }
        reasons.selectedReason = (reasons.presenter.getCancelReasons().value as OrderUpdateState.Success).reasons[0]
        reasons.confirmRejection()
        // The presenter's state going back to Idle marks the end of the rejection call.
        AppServer.await { reasons.presenter.getCancelReasons().value == OrderUpdateState.Idle }

        openHome()
        AppServer.await { "O-CAN" in shown<OrderHistoryFragment>() }
        // The history shows the chosen reason as the order's statusInfo and gives it the status
        // CLOSED.
        assertEquals(reasons.selectedReason, tab<OrderHistoryFragment>().orders.single { it.orderId == "O-CAN" }.statusInfo)
        assertEquals("CLOSED", tab<OrderHistoryFragment>().orders.single { it.orderId == "O-CAN" }.status)
    }
}
