/*
 * Shared helpers for the history tests, all working through the component of the app that
 * AppServer started. pay and awaitPayment call the app's payment API directly and block the test
 * thread on the result. pay sends the amount as a BigDecimal of scale 2, so 15000 goes out as
 * 15000.00. homeAfterPayments seeds a signed-in day and opens the home page, and texts, rowOf and
 * details read values out of the rendered view tree. AppServer must already be started before any
 * helper runs.
 */
package transactionhistory

import org.junit.Assert.assertTrue
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import org.robolectric.Shadows.shadowOf
import id.dana.kasir.R
import org.robolectric.Robolectric
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.payment.datasource.network.model.request.AdditionalInfoPaymentSnapCpm
import id.dana.food.cashier.payment.datasource.network.model.request.GenerateQrisRequest
import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentScannerInfoRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentSnapCpmRequest
import server.AppServer
import java.math.BigDecimal

/** A customer pays [amount] rupiah by their payment code, through the app's payment API; gives the order's id. */
fun pay(amount: Long, title: String) = AppServer.app().getComponent().menuApiProvider.get()
    .createSnapCpmPayment(PaymentSnapCpmRequest("281011234567890123", "DANA", MoneyBigDecimal(value = BigDecimal(amount).setScale(2)),
        title, "EXT-SHOP-1", PaymentScannerInfoRequest("dev", "127.0.0.1"), AdditionalInfoPaymentSnapCpm()),
        AuthorizationType.BEARER_TOKEN).blockingGet().let { }

/** A QR for [amount] rupiah that no customer has paid yet, made through the app's payment API (in hundredths, as the payment use case sends it). */
fun awaitPayment(amount: Int, title: String) {
    // The amount goes in hundredths, so 5000 is sent as orderAmount 500000.
    AppServer.app().getComponent().menuApiProvider.get()
        .generateQris(GenerateQrisRequest("EXT-SHOP-1", orderAmount = amount * 100, orderTitle = title), AuthorizationType.BEARER_TOKEN).blockingGet()
}

/** Signs the cashier in, takes two payments and leaves one QR unpaid, then opens the home page on its history tab (header and 3 rows). */
fun homeAfterPayments(): Pair<HomePageActivity, RecyclerView> {
    // Sign-in comes first because the payments are sent with the bearer token. The activity is
    // built after them, so its first load already includes them.
    AppServer.signIn()
    pay(15000, "Nasi goreng")
    pay(20000, "Es teh")
    awaitPayment(5000, "Kopi")
    val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
    val list = home.findViewById<RecyclerView>(R.id.rvTransactionHistory)
    // Four children means the header, the two paid orders and the unpaid QR.
    AppServer.await { list.childCount == 4 }
    return home to list
}

/** A feature flag on, as the flag service would have synced it to the device's flag store. */
fun flagOn(name: String) {
    // Two keys are written: the flag's value "on" and its config "true". commit stores them
    // synchronously.
    AppServer.app().getSharedPreferences("split_flags", Context.MODE_PRIVATE).edit().putString(name, "on").putString("$name@config", "true").commit()
}

/** The history row with [title] (rows of one second keep no fixed order). */
fun rowOf(list: RecyclerView, title: String): View =
    (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it, R.id.tvTransactionHistoryTitle) == listOf(title) }

/** The texts of the shown views with [id] under [root], in order. */
fun texts(root: View, id: Int): List<String> =
    if (root.visibility != View.VISIBLE) emptyList()
    else (if (root.id == id && root is TextView) listOf(root.text.toString()) else emptyList()) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it), id) } } ?: emptyList())

/** The detail screen of the history row with [title], once loaded. */
fun details(title: String): Pair<TransactionDetailActivity, String> {
    val (home, list) = homeAfterPayments()
    // the cashier's shop, as chosen on the payment tab
    AppServer.app().getComponent().getShopRepository().searchShops("EXT-SHOP-1").blockingAwait()
    // rowOf requires exactly one row with the title, and single() throws on none or several, so
    // the titles used in one test must differ.
    rowOf(list, title).performClick()
    val intent = shadowOf(home).nextStartedActivity
    assertTrue(home.packageManager.resolveActivity(intent, 0) != null)   // declared in the manifest
    // The detail screen is built from the intent that the row tap started, so it gets the row's
    // extras.
    val screen = Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup().get()
    // Loaded means the header description is visible, found exactly once and not empty.
    AppServer.await { texts(screen.window.decorView, R.id.tvTransactionDetailHeaderDescription).singleOrNull()?.isNotEmpty() == true }
    // The second value is the MERCHANT_TRANS_ID extra the row passed, and the !! fails if that
    // extra is missing.
    return screen to intent.getStringExtra("MERCHANT_TRANS_ID")!!
}
