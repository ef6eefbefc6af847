/*
 * Passes the payment fragment's payment action on to the home page view model, which rechecks
 * payment features.
 */
package app.home.presenter

import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment

class PaymentFragmentListener(
    private val homePage: HomePageActivity,
) : PaymentFragment.Listener {

    override fun onPaymentAction() {
        homePage.homePageViewModel.checkPaymentFeatures()
    }
}
