package app.transactionreceipt

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import transactionhistory.dump
import transactionhistory.pay
import transaction.mapping.toTransactionRequest

@RunWith(RobolectricTestRunner::class)
class DraftTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun details() {
        org.robolectric.shadows.ShadowBuild.setManufacturer("Ingenico")
        val service = com.usdk.apiservice.aidl.UDeviceService.Stub()
        shadowOf(AppServer.app()).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.usdk.apiservice").setPackage("com.usdk.apiservice"), android.content.ComponentName("com.usdk.apiservice", "DeviceService"), service)
        AppServer.signIn()
        AppServer.app().getComponent().getShopRepository().searchShops("EXT-SHOP-1").blockingAwait()
        pay(15000, "Nasi goreng")
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.rvTransactionHistory)
        AppServer.await { (list?.adapter?.itemCount ?: 0) > 1 }
        list.getChildAt(1).performClick()
        val intent = shadowOf(home).nextStartedActivity
        println("INTENT " + intent + " " + intent.extras)
        val c = AppServer.app().getComponent()
        val id = intent.getStringExtra("MERCHANT_TRANS_ID")!!
        try { println("DET " + cashier.usecase.GetTransactionDetailUseCase(c.getTransactionDataSource()).execute(app.payment.model.TransactionDetailParam(id)).blockingGet().toTransactionRequest()) } catch (e: Throwable) { e.printStackTrace() }
        try { println("SHOP " + shop2.ShopRepositoryClient(c.getShopRepository()).execute().blockingGet()) } catch (e: Throwable) { e.printStackTrace() }
        println("HOLDER " + holder.ConfigHolder.instance?.config + " " + split.cache.SplitStore.getInstance().holders.keys)
        split.cache.SplitStore.getInstance().holders.values.forEach { h ->
            val f = io.split.android.client.SplitClient::class.java.getDeclaredField("config").apply { isAccessible = true }
            (f.get(h.source!!.client) as io.split.android.client.SplitClientConfig).splits()["cashier_receipt_print"] = io.split.android.client.SplitResult("on", "true")
        }
        val d = Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup().get()
        AppServer.await { d.findViewById<View>(R.id.svTransactionDetail)?.visibility == View.VISIBLE }
        dump(d.window.decorView)
        AppServer.await { d.findViewById<View>(R.id.btnTransactionDetailPrintReceipt)?.visibility == View.VISIBLE }
        d.findViewById<View>(R.id.btnTransactionDetailPrintReceipt).performClick()
        val printer = service.printer as com.usdk.apiservice.aidl.printer.UPrinter.Stub
        AppServer.await { printer.printed.isNotEmpty() }
        println(printer.printed.joinToString("\n=====\n"))
    }
}
