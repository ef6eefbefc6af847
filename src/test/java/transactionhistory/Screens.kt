package transactionhistory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.payment.datasource.network.model.request.AdditionalInfoPaymentSnapCpm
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

/** The texts of the shown views with [id] under [root], in order. */
fun texts(root: View, id: Int): List<String> =
    if (root.visibility != View.VISIBLE) emptyList()
    else (if (root.id == id && root is TextView) listOf(root.text.toString()) else emptyList()) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it), id) } } ?: emptyList())

fun dump(v: View, ind: String = "") {
    if (v.visibility != View.VISIBLE) return
    val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
    println(ind + v.javaClass.simpleName + " " + name + " " + ((v as? TextView)?.text ?: ""))
    if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
}
