/*
 * Click listener for a shop entry. It records the chosen shop in the home page view model, then
 * opens either cashier activation or the shop's home page, depending on whether a shop id is
 * present.
 */
package app.home.presenter

import android.content.Intent
import android.view.View
import app.shop3.ShopInfo
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.danafoodapp.cashieractivation.CashierActivationActivity
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity

class ShopLinkClickListener(
    private val shopName: String?,
    private val shopId: String?,
    private val merchantName: String,
    private val merchantId: String,
    private val homePage: HomePageActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A null shop name or shop id is stored as an empty string.
        homePage.homePageViewModel.saveCurrentShop(
            ShopInfo(
                shopName.orEmpty(),
                shopId.orEmpty(),
                merchantName,
                merchantName,
            ),
        )

        // Example: a shopId of null or "" opens CashierActivationActivity with no extras. A shopId
        // of "s1" opens HomePageDanaFoodActivity carrying shopIdKey and merchantIdKey.
        val intentTarget = if (shopId.isNullOrEmpty()) {
            Intent(homePage, CashierActivationActivity::class.java)
        } else {
            Intent(homePage, HomePageDanaFoodActivity::class.java).apply {
                putExtra("shopIdKey", shopId)
                putExtra("merchantIdKey", merchantId)
            }
        }
        homePage.startActivity(intentTarget)
    }
}
