package home

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** Picking the shop a payment is for, on the home page's payment tab (owner account with two shops). */
@RunWith(RobolectricTestRunner::class)
class ShopSelectionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun aShopFoundBySearchAndPickedIsTheOneThePaymentTabUses() {
        AppServer.app().getSharedPreferences("split_flags", Context.MODE_PRIVATE).edit()
            .putString("cashier_multiple_store", "on").putString("cashier_multiple_store@config", "true").commit()
        AppServer.signIn("owner@example.com", "pemilik456")
        val intent = Intent(AppServer.app(), HomePageActivity::class.java).putExtra("OPEN_PAYMENT_TAB_INTENT", true)
        val home = Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
        val tab = home.tabAdapter.fragments[1] as PaymentFragment
        AppServer.await { tab.isAdded && tab.shopDetailModel != null }
        assertEquals("EXT-SHOP-1", tab.shopDetailModel!!.externalShopId)
        tab.requireView().findViewById<SwitchCompat>(R.id.switchDynamicQr).performClick()
        val picker = tab.requireView().findViewById<View>(R.id.clSelectionShop)
        AppServer.await { picker.visibility == View.VISIBLE }
        picker.performClick()
        AppServer.await { home.supportFragmentManager.findFragmentByTag("PaymentShopListBottomSheet") != null }
        val sheet = home.supportFragmentManager.findFragmentByTag("PaymentShopListBottomSheet") as DialogFragment
        AppServer.await { sheet.dialog?.findViewById<View>(R.id.rvRalreRioList) != null }
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.rvRalreRioList)
        assertEquals(2, list.adapter!!.itemCount)
        sheet.dialog!!.findViewById<EditText>(R.id.etDefaultShopSearch).setText("Cabang")
        AppServer.await { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        AppServer.await { tab.shopDetailModel?.externalShopId == "EXT-SHOP-2" }
        AppServer.await { tab.qrisInfo.shopName == "Warung Sederhana Cabang" }
        assertTrue(tab.qrisInfo.code.contains("Warung Sederhana Cabang"))
    }
}
