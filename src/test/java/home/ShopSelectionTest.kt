/*
 * Checks shop selection on the payment tab for an owner with two shops. With the multiple-store
 * flag on, the test opens the tab and checks it starts on the first shop. It then searches the
 * shop picker, picks the only match, and waits for the tab's shop and QR info to follow the pick.
 */
package home

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer
import transactionhistory.flagOn

/** Picking the shop a payment is for, on the home page's payment tab (owner account with two shops). */
@RunWith(RobolectricTestRunner::class)
class ShopSelectionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun aShopFoundBySearchAndPickedIsTheOneThePaymentTabUses() {
        // The flag is set before the tab is built so the shop picker is offered.
        flagOn("cashier_multiple_store")
        // Signs in as the owner account, which has two shops.
        val (home, tab) = paymentTab { AppServer.signIn("owner@example.com", "pemilik456") }
        // The tab starts on the first shop.
        assertEquals("EXT-SHOP-1", tab.shopDetailModel!!.externalShopId)
        tab.requireView().findViewById<SwitchCompat>(R.id.switchDynamicQr).performClick()
        val picker = tab.requireView().findViewById<View>(R.id.clSelectionShop)
        // The picker becomes visible only after the QR switch is turned on.
        AppServer.await { picker.visibility == View.VISIBLE }
        picker.performClick()
        val sheet = shownSheet(home, "PaymentShopListBottomSheet")
        AppServer.await { sheet.dialog?.findViewById<View>(R.id.rvRalreRioList) != null }
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.rvRalreRioList)
        // Before any search, the list holds both shops.
        assertEquals(2, list.adapter!!.itemCount)
        sheet.dialog!!.findViewById<EditText>(R.id.etDefaultShopSearch).setText("Cabang")
        // Searching "Cabang" leaves one shop.
        AppServer.await { list.adapter?.itemCount == 1 }
        // The list is laid out so its single row exists as a child that can be tapped.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        // Picking the row switches the tab to the second shop, and that change arrives
        // asynchronously.
        AppServer.await { tab.shopDetailModel?.externalShopId == "EXT-SHOP-2" }
        AppServer.await { tab.qrisInfo.shopName == "Warung Sederhana Cabang" }
        // The tab's QR code must contain the picked shop's name.
        assertTrue(tab.qrisInfo.code.contains("Warung Sederhana Cabang"))
    }
}
